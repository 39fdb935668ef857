// Told when the cloud server changes, so a service provider rebuilds its Retrofit.
package com.motorola.api.authentication

interface ServerUrlObserver {
    suspend fun urlUpdated()
}
