/*
 * Log lines under the app's tag, with the message built only when the line is written.
 */
package com.motorola.spaces.core.extensions

import android.util.Log
import com.motorola.spaces.core.log.LogTags

inline fun debug(message: () -> String) {
    if (LogTags.isDebug) Log.d(LogTags.TAG, message())
}

inline fun info(message: () -> String) {
    Log.i(LogTags.TAG, message())
}

inline fun logi(message: () -> String) = info(message)

inline fun loge(message: () -> String) {
    Log.e(LogTags.TAG, message())
}

inline fun logError(message: () -> String) = loge(message)
