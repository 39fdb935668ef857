// The child's daily screen time as the engine reads and spends it: today's state, the seconds used, the daily reset.
package com.motorola.spaces.bedrock.screentime.repository

import com.motorola.spaces.bedrock.screentime.monitor.AppIconEvent
import com.motorola.spaces.bedrock.screentime.monitor.ScreenTimeState
import kotlinx.coroutines.flow.Flow

interface ScreenTimeRepository {

    /** Starts a new day's count when the stored day is not today. */
    suspend fun initialize()

    suspend fun isBedtimeInProgress(): Boolean

    suspend fun clearStoredScreenTime()

    suspend fun loadScreenTimeData()

    fun screenTimeFlow(): Flow<ScreenTimeState>

    fun appIconFlow(): Flow<AppIconEvent>

    suspend fun refreshScreenTime()

    /** Adds [millis] of used screen time. */
    suspend fun consumeTicks(millis: Long)
}
