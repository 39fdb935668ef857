/*
 * Appends timestamped text lines to metric_logs.txt in the app's files directory, writing on a
 * background IO coroutine so callers never block. Logging is skipped when LogConfig.enabled is
 * false or no Context is given. When the file grows past the size limit, it is rotated into
 * metric_logs_old.txt, so at most one backup is kept.
 */
package com.motorola.metrics.common

import android.content.Context
import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object FileLogger {
    /**
     * SupervisorJob keeps one failed write from cancelling the scope, so later log calls can still
     * launch.
     */
    private val logScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, e ->
            Log.e(LogConfig.tag(), "Exception in File logging, ${e.message}")
        }
    )

    fun log(context: Context?, text: String) {
        try {
            if (!LogConfig.enabled) {
                return
            }

            if (context == null) {
                return
            }

            logScope.launch { synchronized(this@FileLogger) {
                var logFile = File(context.filesDir, "metric_logs.txt")

                if (!logFile.exists()) {
                    logFile.createNewFile()
                }

                // Rotate the log into a single backup file once it grows too large
                if (logFile.length() > 300000L) {
                    if (LogConfig.enabled) Log.d(LogConfig.tag(), "Log file size limit exceeded.")
                    val oldLogFile = File(context.filesDir, "metric_logs_old.txt")
                    // The previous backup is deleted first, so only the latest rotation survives;
                    // for example, a 300001-byte file triggers rotation and a 300000-byte one does
                    // not.
                    if (oldLogFile.exists()) {
                        if (LogConfig.enabled) Log.d(LogConfig.tag(), "Deleting old log files.")
                        oldLogFile.delete()
                    }

                    logFile.renameTo(oldLogFile)

                    logFile = File(context.filesDir, "metric_logs.txt")
                    logFile.createNewFile()
                }

                // The true flag opens the file in append mode, so earlier lines are kept.
                val fileWriter = FileWriter(logFile, true)
                val bufferedWriter = BufferedWriter(fileWriter)

                val timestamp: String? = try {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
                    "${dateFormat.format(Date())} "
                } catch (e: Exception) {
                    Log.e(LogConfig.tag(), "Exception in getting current timestamp, ${e.message}")
                    null
                }

                // If formatting failed, Writer.append writes the text null where the timestamp
                // would be.
                try {
                    bufferedWriter.append(timestamp)
                    bufferedWriter.append(text)
                    bufferedWriter.newLine()
                } finally {
                    // close flushes the buffer; without it the line may never reach the file.
                    bufferedWriter.close()
                }
            } }
        } catch (e: Exception) {
            Log.e(LogConfig.tag(), "Exception in File logging, ${e.message}")
        }
    }
}
