/*
 * Keeps usage metrics on the device and uploads them to a metrics server. Daily counters are
 * stored through incrementValueLocal, turned into one event by buildDailyStatMetricsEvent, and
 * posted by postDailyStatsAndCleanup, which clears them only when the post returns a result.
 * Single-value metrics are posted right away by publishInstanceMetricEvent; if the post throws,
 * the event is queued in the shared-preference map "instance_metrics_event_map" and retried by
 * finishPendingUpload. Every post goes through postEvent, so a token from saveToken and a schema
 * from insertMetricEvent must be stored first; otherwise the result is null or a failure.
 */
package com.motorola.metrics.repository

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.gson.Gson as JsonMapper
import com.motorola.api.http.ServerOverride
import com.motorola.metrics.common.FileLogger
import com.motorola.metrics.data.MetricsDataSource
import com.motorola.metrics.data.SettingsDataSource
import com.motorola.metrics.error.MetricError
import com.motorola.metrics.models.Environment
import com.motorola.metrics.models.TokenType
import com.motorola.metrics.network.RestApiClient
import com.motorola.metrics.worker.MetricsUploadWorker
import com.motorola.metrics.models.Token as AuthToken
import com.motorola.metrics.models.MetricEntry
import com.motorola.metrics.models.MetricEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import y8.MetricResult
import com.motorola.metrics.common.LogConfig.DEBUG
import com.motorola.metrics.common.LogConfig.TAG
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

class MetricsRepository(
    private val metricsDataSource: MetricsDataSource,
    private val settingsDataSource: SettingsDataSource,
) {
    companion object {
        /**
         * Once this is set, getInstance returns it and ignores the data sources passed to later
         * calls.
         */
        var instance: MetricsRepository? = null

        fun getInstance(metricsDataSource: MetricsDataSource, settingsDataSource: SettingsDataSource): MetricsRepository =
            instance ?: MetricsRepository(metricsDataSource, settingsDataSource).also { instance = it }

        fun buildBaseUrl(
            environment: String,
        ): String =
            "https://${environment}/"
    }

    /**
     * Uses SupervisorJob so that an exception escaping one launched upload does not cancel the
     * scope or the other uploads. The IO dispatcher carries the preference and network work.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Created on first use, which happens only in postEvent when the stored token has the type in
     * the first branch of its when.
     */
    private val lenovoIdRepo by lazy { IdTokenRepository() }

    fun scheduleDailyStatsUpload(context: Context) {
        if (DEBUG) Log.d(TAG, "Scheduling daily stats events upload...")
        // The callback is a single field on the worker class, so each call to this method replaces
        // the previous one.
        MetricsUploadWorker.failureCallback = object : UploadFailureCallback {
            override fun onFailure() {
                Log.e(TAG, "Daily stats post failed")
            }
        }

        if (DEBUG) Log.d(TAG, "enqueue()")
        // The work runs only while a network is connected and the battery is not low. WorkManager
        // holds the run until both conditions are true.
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true).build()

        val metricsUploadRequestBuilder =
            PeriodicWorkRequestBuilder<MetricsUploadWorker>(24, TimeUnit.HOURS)

        // Targets 02:00:00 today in the device's local time zone.
        val scheduledTime = Calendar.getInstance()
        scheduledTime[Calendar.HOUR_OF_DAY] = 2
        scheduledTime[Calendar.MINUTE] = 0
        scheduledTime[Calendar.SECOND] = 0

        val systemTime = Calendar.getInstance()
        // If 02:00 has already passed, the target moves to the next day. At 14:30 the delay is
        // about 11.5 hours; at 01:00 it is about 1 hour.
        if (scheduledTime.before(systemTime)) {
            scheduledTime.add(Calendar.HOUR_OF_DAY, 24)
        }

        val dateDiffInMillis =
            scheduledTime.timeInMillis - systemTime.timeInMillis
        // This equals scheduledTime.timeInMillis and is used only for the log message.
        val nextScheduledTime = systemTime.timeInMillis + dateDiffInMillis
        // Format the date to a string
        val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss")
        val formattedDate = formatter.format(
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(nextScheduledTime),
                ZoneId.systemDefault()
            )
        )
        Log.i(TAG, "Periodic daily stats worker scheduling at $formattedDate")
        FileLogger.log(context, "Periodic daily stats worker scheduling at $formattedDate")
        // The initial delay puts the first run near the 02:00 target. Later runs follow the
        // 24-hour period.
        metricsUploadRequestBuilder.setInitialDelay(
            dateDiffInMillis, TimeUnit.MILLISECONDS
        )
        metricsUploadRequestBuilder.setConstraints(constraints)

        val dailyStatsRequest = metricsUploadRequestBuilder.build()
        Log.i(TAG, "repeat interval: ${24} hrs")


        val workManager = WorkManager.getInstance(context)
        // With KEEP, if work with this unique name already exists, the new request is discarded.
        // Calling this method again therefore does not reset the delay or the period.
        workManager.enqueueUniquePeriodicWork(
            "periodic_metrics_upload_worker",
            ExistingPeriodicWorkPolicy.KEEP,
            dailyStatsRequest,
        )


        MetricsUploadWorker.schedule(context)
    }

    /**
     * The result is Success only when the data source reports that the increment was stored.
     * Otherwise it is a failure with LOG_METRIC_FAILED.
     */
    suspend fun incrementValueLocal(key: String): MetricResult {
        return if (metricsDataSource.putDailyStatMetric(key)) {
            MetricResult.Success
        } else {
            MetricResult.Failure(MetricError.LOG_METRIC_FAILED)
        }
    }

    /**
     * Returns at once; the work runs in scope. Counters are cleared only after a non-null
     * PostResult, so a null post or an exception leaves them for the next run.
     */
    fun postDailyStatsAndCleanup(context: Context){
        scope.launch {
            try {
                val dailyStatsMetric = buildDailyStatMetricsEvent()
                if (dailyStatsMetric != null) {
                    // A null result covers both a missing token and a null result in the server
                    // response.
                    if (postEvent(context, dailyStatsMetric) == null) {
                        Log.e(TAG, "Daily stats post failed")
                    } else {
                        metricsDataSource.clearDailyStatMetrics()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "exception while posting daily stats, ${e.message}")
            }
        }
    }

    /**
     * Loops over a copy of the entries so the map can be changed during the loop. After each
     * successful post, the remaining map is written back to preferences. For example, with three
     * pending events where the second post throws, the first is removed and saved, and two stay
     * queued.
     */
    fun finishPendingUpload(context: Context) {
        scope.launch {
            try {
                val instanceMetricsEventMap = metricsDataSource.getInstanceMetricsEventMap()
                val msg = "finish pending upload, instanceEventCount: ${instanceMetricsEventMap.size}"
                if (DEBUG) Log.d(TAG, msg)
                instanceMetricsEventMap.entries.toList().forEach {
                    (id, metricEvent) ->
                    if (postEvent(context, metricEvent) != null) {
                        instanceMetricsEventMap.remove(id)
                        metricsDataSource.getSharedPref().edit().putString(
                            "instance_metrics_event_map",
                            JsonMapper().toJson(instanceMetricsEventMap)
                        ).apply()
                    }
                }
            } catch (e: Exception) {
                val msg = "exception while finishing pending upload, ${e.message}"
                Log.e(TAG, msg)
            }

        }
    }

    /**
     * Returns null when there is no schema or no counter map. A map that is present but empty
     * yields an event with no entries.
     */
    private suspend fun buildDailyStatMetricsEvent(): MetricEvent? {
        val metricEvent = metricsDataSource.getEventSchema()
        if (metricEvent == null) {
            Log.e(TAG, "Event schema is empty.")
            return null
        }
        val dailyMetricCounts = metricsDataSource.getMetricMap()
        if (dailyMetricCounts == null) {
            Log.i(TAG, "Daily stat metric map empty")
            return null
        }
        // Adds one entry per counter; for example, {"open":3,"share":1} gives two entries.
        val metricEntries: MutableList<MetricEntry?> = ArrayList()
        for ((key, count) in dailyMetricCounts) {
            val metricEntry = MetricEntry(key, count)
            metricEntries.add(metricEntry)
        }

        metricEvent.entries = metricEntries
        // A new id is generated on every build, so each retry of the daily event carries a
        // different id.
        metricEvent.id = UUID.randomUUID().toString()

        // Formats the time in UTC with millisecond precision and a literal Z suffix. A new
        // formatter is created on each call, so no formatter instance is shared between
        // coroutines.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        metricEvent.timestamp = sdf.format(java.util.Date())

        return metricEvent
    }


    /**
     * Sends one entry right away. If the post returns null, the method returns a failure and does
     * not queue the event. Only an exception thrown by the post queues the event for
     * finishPendingUpload.
     */
    suspend fun publishInstanceMetricEvent(context: Context, name: String, value: Any?): MetricResult {
        var metricEvent: MetricEvent? = metricsDataSource.getEventSchema()
        if (metricEvent == null) {
            return MetricResult.Failure(MetricError.LOG_METRIC_AS_VALUE_FAILED)
        }

        val metricEntry = MetricEntry(name, value)
        metricEvent.entries = listOf(metricEntry)
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val currentDateTime = sdf.format(java.util.Date())
        metricEvent.timestamp = currentDateTime
        metricEvent.id = UUID.randomUUID().toString()

        try {
            val r = postEvent(context, metricEvent)
            if (r == null) {
                Log.e(TAG, "Instance metric post failed, error: null")
            } else {
                return MetricResult.Success
            }
        } catch (e: Exception) {
            val msg = "exception in publishMetricAsValue(), ${e.message}"
            Log.e(TAG, msg)
            // Stores the event under its own id so that finishPendingUpload can remove exactly
            // that entry after it is posted.
            metricEvent?.let {
                val instanceMetricsEventMap = metricsDataSource.getInstanceMetricsEventMap()
                instanceMetricsEventMap[it.id] = it
                metricsDataSource.getSharedPref().edit().putString(
                    "instance_metrics_event_map",
                    JsonMapper().toJson(instanceMetricsEventMap)
                ).apply()
            }
        }

        return MetricResult.Failure(MetricError.LOG_METRIC_AS_VALUE_FAILED)
    }

    /**
     * Reads the stored token. For the type in the first branch, it fetches a fresh token from
     * IdTokenRepository; for any other type it uses the stored value. It returns null without a
     * network call when no token is available. Network exceptions propagate to the caller, and
     * each caller catches them.
     */
    suspend fun postEvent(context: Context, metricEvent: MetricEvent): PostResult? {
        val tokenInfo = loadToken()
        FileLogger.log(context, "PostEvent, TokenInfo: $tokenInfo, EventInfo: $metricEvent")
        val accessToken: String? = when {
            tokenInfo?.type == TokenType.LENOVO_ID_TOKEN -> {
                val lenovoIdRepo = lenovoIdRepo
                lenovoIdRepo.fetchToken(context)
            }
            else -> {
                tokenInfo?.value
            }
        }

        if (accessToken == null) return null
        val environment = resolveBaseUrl()
        val service = RestApiClient.shared.createService(environment)
        val postResponse = service.postMetricEvent(accessToken, metricEvent)
        FileLogger.log(context, "PostEvent Response: ${postResponse.result}")
        return postResponse.result
    }

    /**
     * A missing "environment" value falls back to DEVELOPMENT. A stored string that does not name
     * an Environment constant makes valueOf throw IllegalArgumentException, which reaches
     * postEvent's callers.
     */
    private fun resolveBaseUrl(): String {
        val env = settingsDataSource.getSharedPref().getString("environment", null)
        val host = when (Environment.valueOf(env ?: Environment.DEVELOPMENT.name)) {
            Environment.DEVELOPMENT -> "metrics-dev-api.example"
            Environment.STAGING-> "metrics-stag-api.example"
            Environment.PRODUCTION -> "metrics-server.example"
        }
        return ServerOverride.apply(buildBaseUrl(host))
    }

    /**
     * Changes the passed token in place before storing it. If its type is the first TokenType
     * constant, the value gets a "Bearer " prefix, so "abc" is stored as "Bearer abc". apply()
     * writes asynchronously, and the method always returns Success.
     */
    fun saveToken(token: AuthToken): MetricResult.Success {
        token.value = if (token.type == TokenType.values()[0]) "Bearer ${token.value}" else token.value
        metricsDataSource.getSharedPref().edit()
            .putString("token", JsonMapper().toJson(token))
            .apply()
        return MetricResult.Success
    }

    // The event schema each upload fills in: who logs, from which device.
    fun insertMetricEvent(event: MetricEvent) = metricsDataSource.putEventSchema(event)

    // The metrics opt-in, as SettingsDataSource.saveIsLoggingEnabled stores it.
    fun isLoggingEnabled(): Boolean = settingsDataSource.getSharedPref().getBoolean("logging_enabled", false)

    /** Whether the user already applied the suggestion a discovery notification (by its channel id) makes. */
    fun isApplied(key: String): Boolean = settingsDataSource.getSharedPref().getBoolean(key, false)

    /**
     * Returns null when nothing is stored under "token", because Gson maps null JSON input to
     * null.
     */
    fun loadToken(): AuthToken? =
        JsonMapper()
            .fromJson(metricsDataSource.getSharedPref().getString("token", null), AuthToken::class.java)
}
