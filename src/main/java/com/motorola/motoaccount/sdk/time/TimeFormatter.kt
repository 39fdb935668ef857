// Formats a time of day in the locale's short form (e.g. a bedtime's start).
package com.motorola.motoaccount.sdk.time

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class TimeFormatter {
    fun format(hour: Int, minute: Int): String =
        LocalTime.of(hour, minute).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
}
