/*
 * A position as the screens and the location repository pass it: where a member (or this
 * device) was, how precisely, and when.
 */
package com.motorola.repository.repository

data class LocationCoordinates(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double? = null,
    val accuracy: Float,
    val timestamp: Long,
    val batteryLevel: Int? = null,
) {
    /** When the position was taken. */
    val updatedAt: Long get() = timestamp
}
