/*
 * The place alerts of this device: the last place alert id and the geofences it is inside.
 */
package com.motorola.spaces.sharedprefs.datasource

import kotlinx.coroutines.flow.Flow

interface PlaceAlertEventSource {

    fun savePlaceId(placeId: Long)

    fun getPlaceId(): Long?

    suspend fun addEnteredPlace(placeGeoFenceId: String)

    suspend fun removeEnteredPlace(placeGeoFenceId: String)

    suspend fun getEnteredAreas(): Flow<Set<String>>

    suspend fun clearEnteredPlaces()

    suspend fun reset()
}
