// Told when the family hub session is refreshed, so FamilyHubServiceProvider rebuilds its services.
package com.motorola.api.familyhub

interface RefreshListener {
    suspend fun onRefresh()
}
