// Told when a base URL changes, so the location and metrics service providers rebuild their Retrofit.
package com.motorola.api.metrics

interface UrlObserver {
    suspend fun urlUpdated()
}
