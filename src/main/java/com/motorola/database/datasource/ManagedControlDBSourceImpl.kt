/*
 * Stores managed weekly screen-time limits and reports the limit that applies to today's weekday.
 * saveWeeklyScreenTimes writes each limit as an entity with one flag per weekday. Both readers map
 * stored entities back through ManagedScreenTimeMapper and pick the first whose selected days
 * include today, either once or as a flow. clean and cleanUp both delete every stored row.
 */
package com.motorola.database.datasource

import com.motorola.database.DatabaseProvider
import com.motorola.database.mapper.ManagedScreenTimeMapper
import com.motorola.database.model.WeeklyScreenTimeEntity
import com.motorola.repository.model.remote.ManagedWeekScreenTime
import java.time.DayOfWeek
import java.time.LocalDate
import kotlin.time.DurationUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource
import com.motorola.spaces.core.log.LogTags

class ManagedControlDBSourceImpl(databaseProvider: DatabaseProvider): ManagedControlDBSource, FamilyMemberFlowSource {

    private val screenTimeDao = databaseProvider.database.managedScreenTimeDao()
    private val screenTimeMapper = ManagedScreenTimeMapper

    override suspend fun clean() {
        // Runs the delete on the IO dispatcher instead of the caller's dispatcher.
        return withContext(Dispatchers.IO) {
            screenTimeDao.deleteAll()
        }
    }

    /**
     * Same effect as clean, so either entry point clears the whole table.
     */
    override suspend fun cleanUp() {
        clean()
    }

    override fun getCurrentWeekDayScreenTimeFlow(): Flow<Long?> {
        return FlowUtils.wrap(screenTimeDao.getAllFlow())
            .map {
                it.map(screenTimeMapper::toRepository)
            }.map { list ->
                // Screen time limit configured for today's weekday, if any
                val dayOfWeek = LocalDate.now().dayOfWeek
                // Today's date is read again on each emission, so a new day alone emits nothing
                // until the table emits again. The first entry in list order whose days include
                // today wins; if two entries both cover Monday, only the earlier one counts, and
                // none gives null.
                list.firstOrNull { screenTime ->
                    dayOfWeek in screenTime.selectedDays
                }?.let { currentScreenTime ->
                    with(LogTags) {
                        // The stored minutes are wrapped as a minutes Duration before Duration2
                        // turns it into the emitted Long.
                        Duration2.toLongValue(DurationConverter.toDuration(currentScreenTime.screenTimeInMinutes, DurationUnit.MINUTES))
                    }
                }
            }
    }

    override suspend fun saveWeeklyScreenTimes(managedWeekScreenTimeList: List<ManagedWeekScreenTime>) {
        return screenTimeDao.insertAll(
            managedWeekScreenTimeList.map {
                // selectedDays {MONDAY, FRIDAY} gives monday and friday true and the other five
                // false.
                WeeklyScreenTimeEntity(
                    id = it.id,
                    screenTimeName = it.name,
                    screenTimeInMinutes = it.screenTimeInMinutes,
                    monday = it.selectedDays.contains(DayOfWeek.MONDAY),
                    tuesday = it.selectedDays.contains(DayOfWeek.TUESDAY),
                    wednesday = it.selectedDays.contains(DayOfWeek.WEDNESDAY),
                    thursday = it.selectedDays.contains(DayOfWeek.THURSDAY),
                    friday = it.selectedDays.contains(DayOfWeek.FRIDAY),
                    saturday = it.selectedDays.contains(DayOfWeek.SATURDAY),
                    sunday = it.selectedDays.contains(DayOfWeek.SUNDAY),
                )
            }
        )
    }

    override fun getCurrentWeekDayScreenTime(): Long? {
        val screenTimes = screenTimeDao.getAll()
                .map(screenTimeMapper::toRepository)
        // Same selection rule as the flow variant, evaluated once per call.
        val dayOfWeek = LocalDate.now().dayOfWeek
        return screenTimes
                .firstOrNull { screenTime ->
                    dayOfWeek in screenTime.selectedDays
                }?.let { currentScreenTime ->
                    with(LogTags) {
                        Duration2.toLongValue(DurationConverter.toDuration(currentScreenTime.screenTimeInMinutes, DurationUnit.MINUTES))
                    }
                }
    }
}
