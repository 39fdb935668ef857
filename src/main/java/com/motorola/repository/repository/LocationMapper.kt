// Turns this device's fix or a member's stored location into the LocationCoordinates the screens read.
package com.motorola.repository.repository

import com.motorola.repository.model.remote.Location

class LocationMapper {
    /**
     * Maps a platform fix; altitude becomes null when the fix reports none, and the battery level
     * stays null because a platform Location carries none.
     */
    fun toLocationCoordinates(location: android.location.Location): LocationCoordinates = LocationCoordinates(
        latitude = location.latitude,
        longitude = location.longitude,
        altitude = location.altitude.takeIf { location.hasAltitude() },
        accuracy = location.accuracy,
        timestamp = location.time,
    )

    /**
     * A null stored location gives null coordinates instead of failing.
     */
    fun toLocationCoordinates(location: Location?): LocationCoordinates? = location?.let { toCoordinates(it) }

    /**
     * A stored location keeps its altitude as stored and carries its battery level over.
     */
    fun toCoordinates(location: Location): LocationCoordinates = LocationCoordinates(
        latitude = location.latitude,
        longitude = location.longitude,
        altitude = location.altitude,
        accuracy = location.accuracy,
        timestamp = location.time,
        batteryLevel = location.batteryLevel,
    )
}
