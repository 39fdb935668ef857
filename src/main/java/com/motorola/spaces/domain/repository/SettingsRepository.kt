/*
 * The screen-time settings of this device, loaded before the monitor starts.
 */
package com.motorola.spaces.domain.repository

import com.motorola.spaces.bedrock.screentime.monitor.BedtimeSchedule
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {

    suspend fun load()

    /** The parent's bedtimes, as the local database holds them. */
    fun getAllBedtimesFromDB(): Flow<List<BedtimeSchedule>>
}
