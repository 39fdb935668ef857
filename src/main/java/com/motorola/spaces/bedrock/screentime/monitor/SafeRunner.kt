/*
 * Keeps an error in the screen-time monitor's callbacks and coroutines from crashing the service:
 * the error is logged and the work dropped.
 */
package com.motorola.spaces.bedrock.screentime.monitor

import android.util.Log
import com.motorola.spaces.core.log.LogTags
import kotlinx.coroutines.CoroutineExceptionHandler

object SafeRunner {

    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(LogTags.TAG, "Screen time monitor failed", throwable)
    }

    inline fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            Log.e(LogTags.TAG, "Screen time monitor failed", e)
        }
    }
}
