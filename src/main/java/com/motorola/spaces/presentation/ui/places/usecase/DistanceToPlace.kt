/*
 * Computes the great-circle distance in kilometres from the device's last known location to a
 * coordinate, using the haversine formula on a spherical Earth. It returns null when the
 * repository has no last location.
 */
package com.motorola.spaces.presentation.ui.places.usecase

import com.google.android.gms.maps.model.LatLng
import com.motorola.spaces.core.model.Coordinate
import com.motorola.repository.repository.LocationRepository
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Mean Earth radius in metres, and the result scales linearly with it.
 */
private const val EARTH_RADIUS = 6_371_009.0

class DistanceToPlace(private val repository: LocationRepository) {

    suspend fun invoke(coordinate: Coordinate): Float? {
        val currentLocation = repository.lastLocation() ?: return null
        val origin = LatLng(currentLocation.latitude, currentLocation.longitude)
        val destination = LatLng(coordinate.latitude, coordinate.longitude)
        val originLatitude = Math.toRadians(origin.latitude)
        val originLongitude = Math.toRadians(origin.longitude)
        val destinationLatitude = Math.toRadians(destination.latitude)
        // The sign of this difference does not matter, because only the square of its half-angle
        // sine is used.
        val longitudeDifference = originLongitude - Math.toRadians(destination.longitude)
        val halfLatitudeSin = sin((originLatitude - destinationLatitude) * 0.5)
        val halfLongitudeSin = sin(longitudeDifference * 0.5)
        // Haversine formula
        val haversine = cos(destinationLatitude) * (cos(originLatitude) * (halfLongitudeSin * halfLongitudeSin)) +
                halfLatitudeSin * halfLatitudeSin
        // The central angle is 2·asin(√h), and multiplying by the radius gives metres. For
        // example, two points one degree of latitude apart give an angle of about 0.017453 rad,
        // which is about 111,195 m.
        val distanceInMeters = asin(sqrt(haversine)) * 2.0 * EARTH_RADIUS

        // The value is rounded to whole metres before dividing, so the kilometres keep three
        // decimals: 111,195 m becomes 111.195.
        return (distanceInMeters.roundToInt() / 1_000.0f)
    }
}
