/*
 * A stored bedtime: the quiet period from startHour to endHour on the flagged weekdays.
 */
package com.motorola.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalTime

@Entity(tableName = "bedtime")
data class BedtimeEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val startHour: LocalTime,
    val endHour: LocalTime,
    val monday: Boolean,
    val tuesday: Boolean,
    val wednesday: Boolean,
    val thursday: Boolean,
    val friday: Boolean,
    val saturday: Boolean,
    val sunday: Boolean,
)
