/*
 * Keeps an error in UI or coroutine work from crashing the app: the error is logged and the work dropped.
 */
package com.motorola.spaces.core.extensions

import android.util.Log
import com.motorola.spaces.core.log.LogTags
import kotlinx.coroutines.CoroutineExceptionHandler

inline fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        Log.e(LogTags.TAG, "runSafely: work failed", e)
    }
}

val coroutineErrorHandler = CoroutineExceptionHandler { _, throwable ->
    Log.e(LogTags.TAG, "Coroutine failed", throwable)
}
