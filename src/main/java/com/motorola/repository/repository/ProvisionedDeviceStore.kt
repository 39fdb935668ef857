/*
 * Which device of the family hub belongs to which provisioned member, as the app stored it
 * (ProvisionedDeviceDataSourceImpl). The fetchers' names are defaults over the stored ones;
 * an unknown device has no owner (the store answers 0).
 */
package com.motorola.repository.repository

interface ProvisionedDeviceStore {

    suspend fun getProvisionedDeviceId(memberId: Long): Long

    suspend fun insertProvisionedDevice(memberId: Long, deviceId: Long)

    suspend fun getProvisionedMemberId(deviceId: Long): Long

    suspend fun save(deviceId: Long, memberId: Long) = insertProvisionedDevice(memberId, deviceId)

    suspend fun getOwnerId(deviceId: Long): Long? = getProvisionedMemberId(deviceId).takeIf { it != 0L }

    suspend fun getMemberId(deviceId: Long): Long? = getOwnerId(deviceId)

    suspend fun getDeviceId(memberId: Long): Long? = getProvisionedDeviceId(memberId).takeIf { it != 0L }
}
