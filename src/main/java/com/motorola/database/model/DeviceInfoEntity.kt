/*
 * Cached information on a family member's device.
 */
package com.motorola.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "device_info")
data class DeviceInfoEntity(
    @PrimaryKey val familyMemberId: Long,
    val deviceModel: String?,
    val deviceManufacturer: String?,
    val osVersion: String?,
    val appVersion: String?,
)
