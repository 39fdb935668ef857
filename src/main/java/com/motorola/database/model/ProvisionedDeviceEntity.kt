/*
 * Links a provisioned member to the id of its device.
 */
package com.motorola.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "provisioned_device", indices = [Index(value = ["deviceId"], unique = true)])
data class ProvisionedDeviceEntity(
    @PrimaryKey val memberId: Long,
    val deviceId: Long,
)
