/*
 * Room DAO of the place alerts set on this device's owner.
 */
package com.motorola.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.motorola.database.model.PlaceAlertOwnerEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PlaceAlertOwnerDao {
    /**
     * Re-emits the whole owner-alert table whenever it changes.
     */
    @Query("SELECT * FROM place_alert_owner")
    fun getOwnerAlerts(): Flow<List<PlaceAlertOwnerEntity>>

    /**
     * This overload shares its name with the Flow version but is a one-shot read, filtered by
     * place.
     */
    @Query("SELECT * FROM place_alert_owner WHERE placeId = :placeId")
    fun getOwnerAlerts(placeId: Long): List<PlaceAlertOwnerEntity>

    @Upsert
    fun upsertOwnerAlerts(ownerAlerts: List<PlaceAlertOwnerEntity>)

    /**
     * Rows are matched on alertId, and an empty list deletes nothing.
     */
    @Query("DELETE FROM place_alert_owner WHERE alertId IN (:alertIds)")
    fun deleteOwnerAlerts(alertIds: List<Long>)

    @Query("DELETE FROM place_alert_owner")
    fun deleteAll()
}
