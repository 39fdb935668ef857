/*
 * The app's log tags (value is the tag written), with helpers that log under a tag and tell the
 * current log level and whether debug lines are on.
 */
package com.motorola.spaces.core.log

import android.util.Log

enum class LogTags(val value: String) {
    SPACES("SP.Spaces"),
    LOGIN("SP.Login");

    companion object {
        const val TAG = "SP.Spaces"

        val CREATOR: Logger = Logger.INSTANCE

        val isDebug: Boolean
            get() = Log.isLoggable(SPACES.value, Log.DEBUG)

        val debugEnabled: Boolean
            get() = isDebug

        val level: Int
            get() = if (isDebug) Log.DEBUG else Log.INFO

        val logLevel: Int
            get() = level

        fun tag(): String = SPACES.value

        fun callerTag(): String = SPACES.value

        fun v(tag: String, message: () -> String) {
            Log.v(tag, message())
        }

        fun w(tag: String, e: Throwable? = null, message: () -> String) {
            Log.w(tag, message(), e)
        }

        fun e(tag: String, e: Throwable? = null, message: () -> String) {
            Log.e(tag, message(), e)
        }
    }
}
