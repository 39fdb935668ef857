/*
 * The app's logger: log lines under the app's tag, with DEBUG telling whether debug lines are on.
 */
package com.motorola.spaces.core.log

import android.util.Log

/**
 * Writes log lines to Android's log. Instance methods take a tag, while companion methods use the
 * fixed app tag. The private constructor leaves INSTANCE as the only object created here.
 */
class Logger private constructor() {

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    companion object {
        const val TAG = "SP.Spaces"
        const val UI = "SP.Spaces.UI"

        @JvmField
        val INSTANCE = Logger()

        /**
         * Read once when the class loads, so a later change of the log property is not seen in
         * this process.
         */
        @JvmField
        val DEBUG: Boolean = Log.isLoggable(TAG, Log.DEBUG)

        val tag: String = TAG

        val logger: Logger = INSTANCE

        /**
         * Companion helpers always write under TAG, whatever caller uses them.
         */
        fun i(message: String) {
            Log.i(TAG, message)
        }

        fun e(message: String) {
            Log.e(TAG, message)
        }

        fun v(message: String) {
            Log.v(TAG, message)
        }

        fun w(message: String) {
            Log.w(TAG, message)
        }
    }
}
