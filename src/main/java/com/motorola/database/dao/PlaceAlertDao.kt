/*
 * Room DAO of the places and their alerts.
 */
package com.motorola.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.motorola.database.model.PlaceAlertEntity
import com.motorola.database.model.PlaceEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PlaceAlertDao {
    /**
     * Returns null when no place has this id.
     */
    @Query("SELECT * FROM place WHERE id = :placeId")
    abstract fun getPlace(placeId: Long): PlaceEntity?

    @Query("SELECT * FROM place")
    abstract fun getPlaces(): Flow<List<PlaceEntity>>

    @Upsert
    abstract fun upsertPlace(place: PlaceEntity)

    /**
     * Each place is inserted, or updated if a row with its id already exists.
     */
    @Upsert
    abstract fun upsertPlaces(places: List<PlaceEntity>)

    @Query("DELETE FROM place WHERE id = :placeId")
    abstract fun deletePlace(placeId: Long)

    /**
     * An empty list yields IN (), so nothing is deleted.
     */
    @Query("DELETE FROM place WHERE id IN (:placeIds)")
    abstract fun deletePlaces(placeIds: List<Long>)

    @Query("SELECT * FROM place_alert WHERE id = :placeAlertId")
    abstract fun getPlaceAlert(placeAlertId: Long): PlaceAlertEntity

    /**
     * Returns an empty list when the place has no alerts.
     */
    @Query("SELECT * FROM place_alert WHERE placeId = :placeId")
    abstract fun getPlaceAlertsByPlaceId(placeId: Long): List<PlaceAlertEntity>

    @Upsert
    abstract fun upsertPlaceAlert(placeAlert: PlaceAlertEntity)

    @Upsert
    abstract fun upsertPlaceAlerts(placeAlerts: List<PlaceAlertEntity>)

    @Query("DELETE FROM place_alert")
    abstract fun deletePlaceAlerts()

    @Query("DELETE FROM place")
    abstract fun deleteAllPlaces()

    @Transaction
    open fun clear() {
        deletePlaceAlerts()
        deleteAllPlaces()
    }
}
