/*
 * Text helpers of the screen-time overlays: a duration in milliseconds as localized hours and minutes.
 */
package com.motorola.spaces.bedrock.overlay.ui.screentime.view

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import java.util.concurrent.TimeUnit

/**
 * Turns a millisecond duration into short localized text of whole hours and leftover minutes,
 * dropping any seconds.
 */
object AndroidHelper {

    fun formatDuration(context: Context, durationMillis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(durationMillis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) % 60
        // The first locale in the context's configuration picks the language, and SHORT width
        // gives abbreviated unit names.
        val format = MeasureFormat.getInstance(context.resources.configuration.locales[0], MeasureFormat.FormatWidth.SHORT)
        val parts = mutableListOf<Measure>()
        if (hours > 0) parts.add(Measure(hours, MeasureUnit.HOUR))
        // Minutes are shown whenever there are no hours, so 30 seconds gives 0 minutes rather than
        // empty text; 90 minutes gives 1 hour and 30 minutes, and exactly 2 hours gives only the
        // hour.
        if (minutes > 0 || parts.isEmpty()) parts.add(Measure(minutes, MeasureUnit.MINUTE))
        return format.formatMeasures(*parts.toTypedArray())
    }
}
