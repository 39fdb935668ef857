/*
 * Converts between a stored device information row and the repository's DeviceInfoRepositoryModel.
 */
package com.motorola.database.mapper

import com.motorola.database.model.DeviceInfoEntity
import com.motorola.repository.model.remote.device.DeviceInfoRepositoryModel

class FamilyMemberDeviceMapper {
    fun toRepositoryModel(entity: DeviceInfoEntity): DeviceInfoRepositoryModel = DeviceInfoRepositoryModel(
        familyMemberId = entity.familyMemberId,
        deviceModel = entity.deviceModel,
        deviceManufacturer = entity.deviceManufacturer,
        osVersion = entity.osVersion,
        appVersion = entity.appVersion,
    )

    fun fromRepositoryModel(model: DeviceInfoRepositoryModel): DeviceInfoEntity = DeviceInfoEntity(
        familyMemberId = model.familyMemberId,
        deviceModel = model.deviceModel,
        deviceManufacturer = model.deviceManufacturer,
        osVersion = model.osVersion,
        appVersion = model.appVersion,
    )
}
