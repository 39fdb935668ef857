/*
 * Local store of the managed member's weekly screen-time allowances (ManagedControlDBSourceImpl).
 */
package com.motorola.database.datasource

import com.motorola.repository.model.remote.ManagedWeekScreenTime
import kotlinx.coroutines.flow.Flow

interface ManagedControlDBSource {
    suspend fun clean()

    suspend fun cleanUp()

    /** Today's screen-time limit in milliseconds, or null when none is set for today. */
    fun getCurrentWeekDayScreenTimeFlow(): Flow<Long?>

    fun getCurrentWeekDayScreenTime(): Long?

    suspend fun saveWeeklyScreenTimes(managedWeekScreenTimeList: List<ManagedWeekScreenTime>)
}
