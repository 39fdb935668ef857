/*
 * Room DAO of the cached device information of family members.
 */
package com.motorola.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.motorola.database.model.DeviceInfoEntity

@Dao
interface DeviceInfoDao {
    @Query("SELECT * FROM device_info WHERE familyMemberId = :familyMemberId")
    fun getByFamilyMemberId(familyMemberId: Long): DeviceInfoEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(device: DeviceInfoEntity)
}
