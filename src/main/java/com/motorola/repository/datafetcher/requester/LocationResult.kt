// What asking the location server for members' locations gave: their locations (with the members and devices it did not know), no connection, or nothing to fetch.
package com.motorola.repository.datafetcher.requester

import com.motorola.repository.model.remote.APIMemberLocation

sealed class LocationResult {
    object Finished : LocationResult()

    object ConnectionFailed : LocationResult()

    data class Success(
        val familyMembersLocation: List<APIMemberLocation>,
        val removedMemberIds: List<Long>,
        val removedDeviceIds: List<Long>,
    ) : LocationResult() {
        // The names the location fetcher reads them by.
        val locations: List<APIMemberLocation> get() = familyMembersLocation
        val memberIds: List<Long> get() = removedMemberIds
        val deviceIds: List<Long> get() = removedDeviceIds
    }
}
