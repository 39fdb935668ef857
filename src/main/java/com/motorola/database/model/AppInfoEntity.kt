/*
 * Cached Play Store name and icon of an app, with the time it was fetched.
 */
package com.motorola.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_info")
data class AppInfoEntity(
    val name: String,
    @PrimaryKey val packageName: String,
    val imagePath: String,
    val lastUpdate: Long,
)
