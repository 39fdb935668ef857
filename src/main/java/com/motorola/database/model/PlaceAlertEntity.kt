/*
 * An alert on a member arriving at or leaving a place.
 */
package com.motorola.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "place_alert", indices = [Index("placeId")])
data class PlaceAlertEntity(
    @PrimaryKey val id: Long,
    val placeId: Long,
    val familyMemberId: Long?,
    val deviceId: Long?,
    val isArriveAlertOn: Boolean,
    val isExitAlertOn: Boolean,
    val radius: Int,
)
