/*
 * The provisioned device's session with the family hub: its daily screen-time limit and used time, kept on the
 * device, and its block state, reported to the family hub.
 */
package com.motorola.spaces.domain.repository

import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.model.remote.device.DeviceState
import kotlinx.coroutines.flow.Flow

interface RemoteSessionRepository {

    fun getScreenTime(): Long

    fun setScreenTime(millis: Long)

    fun getUsageTime(): Long

    fun getDeviceState(): Flow<DeviceState?>

    fun addUsage(time: Long)

    fun setUsage(time: Long)

    fun getBlockTime(): Long

    suspend fun updateDeviceBlockState(deviceState: DeviceState): ApiResult

    suspend fun fetchScreenTime()

    /** After the device's login: takes the limit the family hub has set for it. */
    suspend fun initialize() = fetchScreenTime()
}
