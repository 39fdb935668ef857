/*
 * Gives the app-facing metrics API: initialise builds the repository from singleton data sources,
 * then follows the enabled setting to schedule or cancel the daily stats upload, and records a
 * start event with a new session id. Logging calls run on a background coroutine scope and first
 * pass checkState, which needs initialise to have run, a saved token and logging to be on. Results
 * go back through the caller's callback, not as return values. uninitialise removes the preference
 * listener, so later logging calls fail the state check.
 */
package com.motorola.metrics.implementation

import com.motorola.metrics.data.SettingsListener
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.work.WorkManager
import c9.MetricCallback
import com.motorola.metrics.data.MetricsDataSource
import com.motorola.metrics.data.SettingsDataSource
import com.motorola.metrics.error.MetricError
import com.motorola.metrics.repository.MetricsRepository
import com.motorola.metrics.models.MetricEvent
import com.motorola.metrics.models.MetricConfig as MetricsConfig
import com.motorola.metrics.models.Token
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import y8.MetricResult
import y8.MetricsApi
import com.motorola.metrics.common.LogConfig

internal class MetricsApiImpl : MetricsApi {
    private var initialised = false
    /**
     * IO suits blocking repository and storage calls; SupervisorJob keeps one failed launch from
     * cancelling the scope and every later logging call.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Stays null until initialise runs; each public method falls back to a not-initialised failure
     * while it is null.
     */
    private var repository: MetricsRepository? = null

    //region Application
    override fun initialise(context: Application, metricsConfig: MetricsConfig): MetricResult.Success {
        // Compose Data Sources
        val metricsDataSource = MetricsDataSource.getInstance(context)
        val settingsDataSource = SettingsDataSource.getInstance(context)
        val repository = MetricsRepository.getInstance(metricsDataSource, settingsDataSource)
        this.repository = repository

        // Setup listener to handle metrics enabled state
        settingsDataSource.setEnvironmentCache(SettingsListener { enabled: Boolean ->
            if (!enabled) {
                if (LogConfig.debugEnabled) {
                    Log.d(
                        LogConfig.tag(),
                        "Metrics disabled, posting daily stats and cleaning up"
                    )
                }
                // Cancelling unique work only matches when this name equals the one the upload was
                // enqueued under.
                WorkManager.getInstance(context)
                    .cancelUniqueWork("periodic_metrics_upload_worker")
                this.repository?.postDailyStatsAndCleanup(context)
            } else {
                this.repository?.scheduleDailyStatsUpload(context)
            }
        })
        // The listener is fetched back from the data source rather than passed inline;
        // SharedPreferences holds listeners weakly, so it stays alive only while the data source
        // keeps it.
        settingsDataSource.getSharedPref().registerOnSharedPreferenceChangeListener(
            settingsDataSource.getEnvironmentCache()
        )

        // Initialize observer to handle metrics enabled state
        ConfigObserver(context).callback = ObserverCallback(context, this)

        this.repository?.insertMetricEvent(
            MetricEvent(
                appId = metricsConfig.appId,
                appName = metricsConfig.appName,
                sessionId = UUID.randomUUID().toString(),
                appVersion = metricsConfig.appVersion,
                osVersion = Build.VERSION.RELEASE,
                deviceModel = metricsConfig.deviceModel,
                deviceOem = metricsConfig.manufacturer,
                timestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(Date())
            )
        )

        // Schedule the periodic upload when logging is enabled
        val loggingEnabled = this.repository?.isLoggingEnabled() ?: false
        // Scheduling happens only here and in the listener, so a disabled setting at start leaves
        // no upload queued until it turns on.
        if (loggingEnabled) {
            this.repository?.scheduleDailyStatsUpload(context)
        }

        Log.i(LogConfig.tag(), "Metrics API initialisation")
        // Set last, so logging calls that run while initialise is still working fail checkState.
        initialised = true
        return MetricResult.Success
    }
    //endregion

    override fun uninitialise(context: Context) {
        // Calling this twice or before initialise does nothing; the repository reference is kept.
        if (!initialised) return
        val settingsDataSource = SettingsDataSource.getInstance(context)
        settingsDataSource.getSharedPref().unregisterOnSharedPreferenceChangeListener(settingsDataSource.getEnvironmentCache())
        initialised = false
    }

    /**
     * Returns the repository's save result, or a not-initialised failure before initialise.
     */
    override fun updateToken(token: Token): MetricResult =
        repository?.saveToken(token) ?: MetricResult.Failure(MetricError.SDK_NOT_INITIALISED)

    //region Metrics Events
    override fun logMetric(context: Context, attribute: String, callback: MetricCallback) {
        // The callback runs on an IO worker thread, not the caller's thread.
        scope.launch {
            when (checkState()) {
                is MetricResult.Failure -> callback.onFailure()
                MetricResult.Success -> {
                    val repository = repository
                    if (repository == null) {
                        MetricResult.Failure(MetricError.SDK_NOT_INITIALISED)
                        return@launch
                    }
                    when (repository.incrementValueLocal(attribute)) {
                        is MetricResult.Success -> callback.onSuccess()
                        is MetricResult.Failure -> callback.onFailure()
                    }
                }
            }
        }
    }

    override fun logMetricAsValue(
        context: Context,
        attribute: String,
        value: Any,
        callback: MetricCallback
    ) {
        scope.launch {
            when (checkState()) {
                is MetricResult.Failure -> callback.onFailure()
                MetricResult.Success -> {
                    val message = "Logging instance metric, attribute: $attribute, value: $value"
                    if (LogConfig.debugEnabled) {
                        Log.d(LogConfig.tag(), message)
                    }
                    val repository = repository
                    if (repository == null) {
                        MetricResult.Failure(MetricError.SDK_NOT_INITIALISED)
                        return@launch
                    }
                    when (repository.publishInstanceMetricEvent(context, attribute, value)) {
                        is MetricResult.Success -> callback.onSuccess()
                        is MetricResult.Failure -> callback.onFailure()
                    }
                }
            }
        }
    }
    //endregion

    //region Helpers
    private fun checkState(): MetricResult {
        // The order of checks decides which error is reported: not initialised, then missing
        // token, then logging disabled.
        if (!initialised) {
            Log.e(LogConfig.tag(), "SDK not initialised.")
            return MetricResult.Failure(MetricError.SDK_NOT_INITIALISED)
        }
        val authToken = repository?.loadToken()
        if (authToken == null) {
            Log.e(LogConfig.tag(), "Auth token not available.")
            return MetricResult.Failure(MetricError.AUTH_TOKEN_UNAVAILABLE)
        }
        // A null repository has already returned at the token check, so the true fallback is not
        // reached through that path.
        val loggingEnabled = repository?.isLoggingEnabled() ?: true
        if (!loggingEnabled) {
            Log.e(LogConfig.tag(), "Log metrics disabled.")
            return MetricResult.Failure(MetricError.METRICS_LOGGING_DISABLED)
        }

        // Valid
        return MetricResult.Success
    }
    //endregion

}
