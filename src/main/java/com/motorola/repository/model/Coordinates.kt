// A point on the map (latitude, longitude in degrees).
package com.motorola.repository.model

data class Coordinates(val latitude: Double, val longitude: Double)
