/*
 * A named screen-time allowance in minutes, applied on chosen weekdays.
 */
package com.motorola.repository.model.remote

import java.time.DayOfWeek

data class ManagedWeekScreenTime(
    val id: Long = 0L,
    val name: String,
    val screenTimeInMinutes: Long,
    val selectedDays: List<DayOfWeek>,
)
