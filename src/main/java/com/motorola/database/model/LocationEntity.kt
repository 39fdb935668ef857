/*
 * The last known location of a family member; id is the member's id.
 */
package com.motorola.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "member_location")
data class LocationEntity(
    @PrimaryKey val id: Long,
    val latitude: Double,
    val longitude: Double,
    val timeStamp: Long,
    val accuracy: Float,
    val battery: Int?,
)
