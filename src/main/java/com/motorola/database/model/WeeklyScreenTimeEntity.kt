/*
 * A stored screen-time allowance in minutes for the flagged weekdays. It is written with
 * screenTimeName and read as name.
 */
package com.motorola.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "weekly_screen_time")
data class WeeklyScreenTimeEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "name") val screenTimeName: String,
    val screenTimeInMinutes: Long,
    val monday: Boolean,
    val tuesday: Boolean,
    val wednesday: Boolean,
    val thursday: Boolean,
    val friday: Boolean,
    val saturday: Boolean,
    val sunday: Boolean,
) {
    val name: String get() = screenTimeName
}
