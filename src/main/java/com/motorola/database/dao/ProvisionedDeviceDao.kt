/*
 * Room DAO of the member-to-device id pairs of provisioned devices.
 */
package com.motorola.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.motorola.database.model.ProvisionedDeviceEntity

@Dao
interface ProvisionedDeviceDao {
    /**
     * The return type is a primitive Long, so a missing member gives 0 rather than null. With
     * several matching rows, the first is used.
     */
    @Query("SELECT deviceId FROM provisioned_device WHERE memberId = :memberId")
    fun getDeviceId(memberId: Long): Long

    @Query("SELECT memberId FROM provisioned_device WHERE deviceId = :deviceId")
    fun getMemberId(deviceId: Long): Long

    /**
     * The default ABORT strategy throws on a conflicting key.
     */
    @Insert
    fun insert(provisionedDevice: ProvisionedDeviceEntity)
}
