/*
 * Keeps screen time, usage, block time and device block state in a local store and syncs block
 * state and provisioned screen time with a remote source. Plain getters and setters delegate
 * straight to localStore, while the two suspend methods send remote calls through apiRequester.
 * Local values are written only after a successful remote result.
 */
package com.motorola.repository.repository

import com.motorola.repository.api.ApiRequester
import com.motorola.repository.model.remote.APIResult
import com.motorola.spaces.domain.model.remote.device.DeviceState
import com.motorola.spaces.domain.model.remote.APIResponse as ApiResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.motorola.api.familyhub.ProvisionedControl as RemoteSessionDataSource
import com.motorola.spaces.domain.repository.RemoteSessionRepository

class RemoteSessionRepositoryImpl (
    private val localStore: LocalSessionDataSource,
    private val remoteDataSource: RemoteSessionDataSource,
    private val apiRequester: ApiRequester,
): RemoteSessionRepository {
    override fun getScreenTime(): Long = localStore.getScreenTime()
    override fun setScreenTime(millis: Long) = localStore.setScreenTime(millis)
    override fun getUsageTime(): Long = localStore.getUsageTime()

    // The stored state is "1" for blocked and "0" for unblocked; anything else maps to null.
    override fun getDeviceState(): Flow<DeviceState?> = localStore.observeDeviceState().map {
        when (it) {
            "1" -> DeviceState.BLOCKED
            "0" -> DeviceState.UNBLOCKED
            else -> null
        }
    }

    override fun addUsage(time: Long) = localStore.addUsage(time)
    override fun setUsage(time: Long) = localStore.setUsage(time)
    override fun getBlockTime(): Long = localStore.getBlockTime()

    /**
     * The state is compared against the first emitted value of the observed flow. Because the
     * local state changes only after the remote call succeeds, a failed call leaves the old value,
     * so a retry sends again.
     */
    override suspend fun updateDeviceBlockState(deviceState: DeviceState): ApiResult {
        // Nothing to send when the stored state already matches.
        if (deviceState.value == localStore.observeDeviceState().first()) {
            return ApiResult.Success(null)
        }
        return apiRequester.request(null) {
            val result = remoteDataSource.updateDeviceBlockState(deviceState.value)
            // Only a successful remote result is stored locally. The result is returned to
            // apiRequester either way.
            if (result is APIResult.Success) {
                localStore.setDeviceState(deviceState.value)
            }
            result
        }
    }

    override suspend fun fetchScreenTime() {
        val result = apiRequester.request(null) {
            remoteDataSource.getProvisionedScreenTime()
        }
        if (result is ApiResult.Success) {
            // Provisioned minutes become milliseconds, so 30 minutes is stored as 1,800,000. Any
            // non-success result leaves the stored screen time unchanged.
            localStore.setScreenTime(60000L * (result.data as ApiResponse.ScreenTime).minutes)
        }
    }
}
