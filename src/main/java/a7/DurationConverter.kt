/*
 * Screen-time duration helpers: minutes to a Duration, and a remaining time in ms as "h:mm:ss" or "mm:ss".
 */
package a7

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DurationConverter {
    fun toDuration(value: Long, unit: DurationUnit): Duration = value.toDuration(unit)

    fun format(millis: Long): String {
        val seconds = millis / 1000
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds % 60) else "%02d:%02d".format(minutes, seconds % 60)
    }
}
