/*
 * Converts a stored weekly screen-time entity into the repository model. It copies id, name and
 * minutes, and turns seven boolean day flags into a DayOfWeek list.
 */
package com.motorola.database.mapper

import com.motorola.database.model.WeeklyScreenTimeEntity
import com.motorola.repository.model.remote.ManagedWeekScreenTime
import java.time.DayOfWeek

object ManagedScreenTimeMapper {
    @JvmStatic
    fun toRepository(weekly: WeeklyScreenTimeEntity) = ManagedWeekScreenTime(
        weekly.id,
        weekly.name,
        weekly.screenTimeInMinutes,
        sequence {
            // The order is fixed from Monday to Sunday. For example, only monday and friday set
            // gives [MONDAY, FRIDAY], and no flags set gives an empty list.
            if (weekly.monday) yield(DayOfWeek.MONDAY)
            if (weekly.tuesday) yield(DayOfWeek.TUESDAY)
            if (weekly.wednesday) yield(DayOfWeek.WEDNESDAY)
            if (weekly.thursday) yield(DayOfWeek.THURSDAY)
            if (weekly.friday) yield(DayOfWeek.FRIDAY)
            if (weekly.saturday) yield(DayOfWeek.SATURDAY)
            if (weekly.sunday) yield(DayOfWeek.SUNDAY)
        }.toList()
    )
}
