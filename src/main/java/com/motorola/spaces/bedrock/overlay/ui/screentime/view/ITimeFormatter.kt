/*
 * Formats a time of day (hour, minute) for the bedtime overlay; LocaleTimeFormatter uses the device's
 * 12/24-hour setting and locale.
 */
package com.motorola.spaces.bedrock.overlay.ui.screentime.view

import android.content.Context
import android.text.format.DateFormat
import java.util.Calendar

interface ITimeFormatter {

    fun formatTime(hour: Int, minute: Int): String
}

class LocaleTimeFormatter(private val context: Context) : ITimeFormatter {

    override fun formatTime(hour: Int, minute: Int): String {
        val time = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
        return DateFormat.getTimeFormat(context).format(time.time)
    }
}
