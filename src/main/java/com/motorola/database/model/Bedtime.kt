/*
 * A managed member's bedtime as the bedtime store hands it out: the quiet period and its weekdays.
 */
package com.motorola.database.model

import java.time.LocalTime

data class Bedtime(
    val id: Long,
    val name: String,
    val startHour: LocalTime,
    val endHour: LocalTime,
    val monday: Boolean,
    val tuesday: Boolean,
    val wednesday: Boolean,
    val thursday: Boolean,
    val friday: Boolean,
    val saturday: Boolean,
    val sunday: Boolean,
)
