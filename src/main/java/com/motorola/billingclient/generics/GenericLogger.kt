package com.motorola.billingclient.generics

import android.util.Log

/**
 * Interface definition for a callback to be invoked each time a sdk log message is triggered.
 *
 */
interface GenericLogger {
    /**
     * Send a debug log message.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param tr An exception to log
     */
    fun d(
        tag: String,
        message: String,
        tr: Throwable? = null,
    ): Int

    /**
     * Send an info log message.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param tr An exception to log
     */
    fun i(
        tag: String,
        message: String,
        tr: Throwable? = null,
    ): Int

    /**
     * Send an error log message.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param tr An exception to log
     */
    fun e(
        tag: String,
        message: String,
        tr: Throwable? = null,
    ): Int

    /**
     * Send a warning log message.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param tr An exception to log
     */
    fun w(
        tag: String,
        message: String,
        tr: Throwable? = null,
    ): Int

    /**
     * Send a verbose log message.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param tr An exception to log
     */
    fun v(
        tag: String,
        message: String,
        tr: Throwable? = null,
    ): Int

    companion object {
        const val CHUNK_SIZE = 2048

        @JvmName("defaultLogger")
        fun getAndroidDefaultLogger(): GenericLogger = androidDefaultLogger

        val androidDefaultLogger: GenericLogger
            get() =
                object : GenericLogger {
                    override fun d(
                        tag: String,
                        message: String,
                        tr: Throwable?,
                    ) = Log.d(tag, message, tr)

                    override fun i(
                        tag: String,
                        message: String,
                        tr: Throwable?,
                    ) = Log.i(tag, message, tr)

                    override fun e(
                        tag: String,
                        message: String,
                        tr: Throwable?,
                    ) = Log.e(tag, message, tr)

                    override fun w(
                        tag: String,
                        message: String,
                        tr: Throwable?,
                    ) = Log.w(tag, message, tr)

                    override fun v(
                        tag: String,
                        message: String,
                        tr: Throwable?,
                    ) = Log.v(tag, message, tr)
                }
    }
}
