/*
 * A point on the map, made from a location fix (lat, long) and read as latitude and longitude.
 */
package com.motorola.spaces.core.model

data class Coordinate(val lat: Double, val long: Double) {

    val latitude: Double
        get() = lat

    val longitude: Double
        get() = long
}
