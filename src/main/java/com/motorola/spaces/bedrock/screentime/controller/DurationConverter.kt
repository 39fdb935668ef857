// The countdown's remaining time as the screen-off notification shows it (H:MM:SS or MM:SS).
package com.motorola.spaces.bedrock.screentime.controller

import android.text.format.DateUtils

object DurationConverter {

    fun format(millis: Long): String = DateUtils.formatElapsedTime(millis / DateUtils.SECOND_IN_MILLIS)
}
