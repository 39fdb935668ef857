/*
 * Local store of places and their alerts (PlaceAlertDataSourceImpl).
 */
package com.motorola.database.datasource

import com.motorola.repository.model.Place
import com.motorola.repository.model.PlaceAlert
import kotlinx.coroutines.flow.Flow

/**
 * Each default member forwards unchanged to an abstract one. observePlaces and places both return
 * getPlaces().
 */
interface PlaceAlertDataSource {
    suspend fun getPlace(placeId: Long): Place?

    fun getPlaces(): Flow<List<Place>>

    suspend fun upsertPlace(place: Place)

    suspend fun upsertPlaces(places: List<Place>)

    suspend fun deletePlace(placeId: Long)

    suspend fun deletePlaces(placeIds: List<Long>)

    /**
     * The return is non-null, unlike getPlace.
     */
    suspend fun getPlaceAlert(placeAlertId: Long): PlaceAlert

    suspend fun getPlaceAlerts(placeId: Long): List<PlaceAlert>

    suspend fun upsertPlaceAlerts(alerts: List<PlaceAlert>)

    suspend fun upsertPlaceAlert(placeAlert: PlaceAlert)

    /**
     * clean and clearData are separate abstract calls, and clearAll forwards to clearData, not
     * clean.
     */
    suspend fun clean()

    suspend fun clearData()

    fun observePlaces(): Flow<List<Place>> = getPlaces()

    suspend fun savePlace(place: Place) = upsertPlace(place)

    suspend fun savePlaceAlert(placeAlert: PlaceAlert) = upsertPlaceAlert(placeAlert)

    fun places(): Flow<List<Place>> = getPlaces()

    /**
     * deleteByIds takes place ids, not alert ids, and forwards to deletePlaces.
     */
    suspend fun deleteByIds(placeIds: List<Long>) = deletePlaces(placeIds)

    suspend fun savePlaces(places: List<Place>) = upsertPlaces(places)

    suspend fun saveAlerts(alerts: List<PlaceAlert>) = upsertPlaceAlerts(alerts)

    suspend fun clearAll() = clearData()
}
