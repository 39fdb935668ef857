// The screen-time settings the child device's monitor reads: the parent's bedtimes, fetched from the family hub into the local bedtime store.
package com.motorola.repository.repository

import com.motorola.database.datasource.BedtimeDBSource
import com.motorola.spaces.bedrock.screentime.monitor.BedtimeSchedule
import com.motorola.spaces.domain.repository.SettingsRepository
import java.time.DayOfWeek
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingsRepositoryImpl(private val localSource: BedtimeDBSource) : SettingsRepository, KoinComponent {

    private val bedtimeRepository: BedtimeRepository by inject()

    // This device's member's bedtimes as the parent set them; the store's flow hands them to the monitor.
    override suspend fun load() {
        bedtimeRepository.fetchBedtimeItems()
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
