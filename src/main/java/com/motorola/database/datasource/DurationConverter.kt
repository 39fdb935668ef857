/*
 * Turns a screen-time amount and its unit into a Duration (ManagedControlDBSourceImpl's weekly limits).
 */
package com.motorola.database.datasource

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DurationConverter {
    fun toDuration(value: Long, unit: DurationUnit): Duration = value.toDuration(unit)
}
