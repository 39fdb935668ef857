/*
 * Serves device info for a family member id from a local cache, copying each cached record field
 * by field into a DeviceInfo. On a miss, getDeviceInfo runs the member fetch and rereads the
 * cache, so the result depends on that fetch storing the record.
 */
package com.motorola.repository.repository.familyhub

import com.motorola.repository.datafetcher.FamilyMemberFetcher
import com.motorola.api.familyhub.mapper.DeviceInfoMapper
import model.DeviceInfo
import repository.DeviceInfoRepository
import com.motorola.database.datasource.DeviceInfoCache

class DeviceInfoRepositoryImpl(private val mapper: DeviceInfoMapper,
                               private val cacheSource: DeviceInfoCache,
                               private val familyMemberFetcher: FamilyMemberFetcher) :
    DeviceInfoRepository {

    // Falls back to fetching the family member when nothing is cached, then reads the cache again.
    override suspend fun getDeviceInfo(id: Long): DeviceInfo? {
        return getCachedDeviceInfo(id)
            ?: run {
                // The fetch result is discarded, and only the second cache read after it decides
                // the answer, giving null if the record is still absent.
                familyMemberFetcher.fetchMember(id)
                getCachedDeviceInfo(id)
            }
    }

    suspend fun getCachedDeviceInfo(id: Long): DeviceInfo? {
        return cacheSource.get(id)?.let { model ->
            DeviceInfo(
                model.id,
                model.deviceId,
                model.familyMemberId,
                model.deviceModel,
                model.deviceOs,
                model.osVersion,
                model.appVersion,
                model.deviceManufacturer
            )
        }
    }
}
