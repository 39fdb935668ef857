// The screen-time settings the child device's monitor reads: the parent's bedtimes from the local bedtime store.
package com.motorola.repository.repository

import com.motorola.database.datasource.BedtimeDBSource
import com.motorola.spaces.bedrock.screentime.monitor.BedtimeSchedule
import com.motorola.spaces.domain.repository.SettingsRepository
import java.time.DayOfWeek
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SettingsRepositoryImpl(private val localSource: BedtimeDBSource) : SettingsRepository {

    // The bedtimes are kept in the store; loading reads it once so the first collector starts from it.
    override suspend fun load() {
        localSource.getAllBedtimes().first()
    }

    override fun getAllBedtimesFromDB(): Flow<List<BedtimeSchedule>> =
        localSource.getAllBedtimes().map { bedtimes ->
            bedtimes.map { bedtime ->
                val enabled = mapOf(
                    DayOfWeek.MONDAY to bedtime.monday,
                    DayOfWeek.TUESDAY to bedtime.tuesday,
                    DayOfWeek.WEDNESDAY to bedtime.wednesday,
                    DayOfWeek.THURSDAY to bedtime.thursday,
                    DayOfWeek.FRIDAY to bedtime.friday,
                    DayOfWeek.SATURDAY to bedtime.saturday,
                    DayOfWeek.SUNDAY to bedtime.sunday,
                )
                BedtimeSchedule(
                    days = DayOfWeek.values().map { BedtimeSchedule.Day(it, enabled.getValue(it)) },
                    startHour = bedtime.startHour.hour,
                    startMinute = bedtime.startHour.minute,
                    endHour = bedtime.endHour.hour,
                    endMinute = bedtime.endHour.minute,
                )
            }
        }
}
