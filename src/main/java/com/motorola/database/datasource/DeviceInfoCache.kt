/*
 * Local cache of family members' device information (FamilyMemberDeviceDataSourceImpl).
 */
package com.motorola.database.datasource

import com.motorola.repository.model.remote.device.DeviceInfoRepositoryModel

interface DeviceInfoCache {
    suspend fun getByFamilyMemberId(familyMemberId: Long): DeviceInfoRepositoryModel?

    suspend fun insert(device: DeviceInfoRepositoryModel)

    suspend fun save(device: DeviceInfoRepositoryModel) = insert(device)

    /** A member's device, by the member's id (DeviceInfoRepositoryImpl's name for the look-up). */
    suspend fun get(familyMemberId: Long): DeviceInfoRepositoryModel? = getByFamilyMemberId(familyMemberId)
}
