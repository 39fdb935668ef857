// One bedtime the parent set: the days it starts on and its start and end time of day.
package com.motorola.spaces.bedrock.screentime.monitor

import java.time.DayOfWeek

data class BedtimeSchedule(
    val days: List<Day>,
    val startHour: Int,
    val startMinute: Int,
    val endHour: Int,
    val endMinute: Int,
) {
    data class Day(val dayOfWeek: DayOfWeek, val enabled: Boolean)
}
