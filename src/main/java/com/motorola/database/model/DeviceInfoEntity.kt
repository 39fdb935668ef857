/*
 * Cached information on a family member's device.
 */
package com.motorola.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "device_info")
data class DeviceInfoEntity(
    @PrimaryKey val familyMemberId: Long,
    val deviceId: Long,
    val name: String?,
    val model: String?,
    val osVersion: String?,
    val appVersion: String?,
)
