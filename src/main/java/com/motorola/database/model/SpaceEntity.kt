/*
 * A stored launcher space: its name, colour, the packages it allows and its launcher settings.
 */
package com.motorola.database.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "space")
data class SpaceEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val color: Int,
    val allowedApps: List<String>,
    @Embedded val launcherSettings: LauncherSettings,
    val passwordRequired: Boolean = false,
    val showTimerBubble: Boolean = false,
)
