// The location server as the repositories see it, and this device's own location updates.
package com.motorola.api.location

import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.Location
import kotlinx.coroutines.flow.Flow

interface LocationDataSource {
    suspend fun checkPendingLocation(): APIResult
    suspend fun getFamilyMembersLocation(deviceIds: List<Long>, familyMembersIds: List<Long>, updateLocation: Boolean): APIResult
    suspend fun sendCurrentLocation(location: Location): APIResult
    fun getLocationFlow(): Flow<android.location.Location>

    // The names the location repository and requester call these by.
    suspend fun fetchLocations(ids: List<Long>, memberIds: List<Long>, refresh: Boolean): APIResult = getFamilyMembersLocation(ids, memberIds, refresh)

    suspend fun getPendingLocation(): APIResult = checkPendingLocation()

    fun getCurrentLocationFlow(): Flow<android.location.Location?> = getLocationFlow()

    suspend fun sendLocation(location: Location): APIResult = sendCurrentLocation(location)
}
