/*
 * A place alert set on this device's owner: the geofence centre, radius and which crossings alert.
 */
package com.motorola.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "place_alert_owner")
data class PlaceAlertOwnerEntity(
    @PrimaryKey val alertId: Long,
    val placeId: Long,
    val latitude: Double,
    val longitude: Double,
    val radius: Int,
    val isArriveAlertOn: Boolean,
    val isExitAlertOn: Boolean,
)
