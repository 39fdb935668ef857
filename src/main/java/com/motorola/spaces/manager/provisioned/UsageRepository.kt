// The provisioned device's screen time as the family hub sets it: today's limit and used time, the block state, and changes of the limit.
package com.motorola.spaces.manager.provisioned

import com.motorola.spaces.domain.model.remote.device.DeviceState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import com.motorola.spaces.domain.repository.RemoteSessionRepository

class UsageRepository(private val repository: RemoteSessionRepository) {

    fun getLimitMillis(): Long = repository.getScreenTime()

    fun setLimitMillis(millis: Long) = repository.setScreenTime(millis)

    fun getUsedTimeMillis(): Long = repository.getUsageTime()

    fun setUsedTimeMillis(millis: Long) = repository.setUsage(millis)

    fun observeBlockState(): Flow<DeviceState> = repository.getDeviceState().filterNotNull()

    /** Returns once the family hub reports a limit other than the one stored now. */
    suspend fun observeLimitChange() {
        val limit = repository.getScreenTime()
        while (true) {
            repository.fetchScreenTime()
            if (repository.getScreenTime() != limit) return
            delay(LIMIT_CHECK_INTERVAL_MS)
        }
    }

    private companion object {
        const val LIMIT_CHECK_INTERVAL_MS = 60_000L
    }
}
