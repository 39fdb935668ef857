/*
 * Counts usage events as integer counters in the injected datastore, but only while metrics are
 * enabled. startMonitoring has to run first. It copies each value of the repository's metrics
 * setting into a cached flag on a background coroutine. Until the first value arrives the flag is
 * null, so every counter call is dropped. Each log method maps its inputs to one or more short
 * counter keys and passes them to incrementCounter. incrementCounter first calls
 * refreshMetricsEnabled, which also requests a check-in.
 */
package com.motorola.spaces.manager.core.checkin

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.manager.core.checkin.MonitoringComponent

class CheckinEventHandler(
    private val context: Context,
    private val settingsRepository: CloudServerRepository
) : KoinComponent, MonitoringComponent {

    companion object {
        private val GRID_LAYOUTS = arrayOf(
            "3_by_2",
            "4_by_3",
            "4_by_4",
            "5_by_4"
        )

        enum class AppEntryPoints {
            QUICK_SETTINGS,
            LAUNCHER,
            WIDGET,
            NOTIFICATION,
            DASHBOARD,
            TIME_UP
        }
    }

    /**
     * Stays null until the settings flow emits; callers treat null the same as false.
     */
    private var metricsEnabled: Boolean? = null

    private val datastore: CheckinDatastore by inject()

    override fun startMonitoring() {
        refreshMetricsEnabled()

        // The scope is not stored, so this collection keeps updating the flag on every emission.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            settingsRepository.metricsSettingFlow().collect { enabled ->
                metricsEnabled = enabled
            }
        }
    }

    /**
     * Returns the cached flag. Whenever the flag is true it also asks CheckinProcessor to schedule
     * a check-in with userAction false, so every counted event makes a scheduling request.
     */
    fun refreshMetricsEnabled(): Boolean? {
        if (metricsEnabled == true) {
            // Schedule a check-in whenever metrics are enabled.
            CheckinProcessor.scheduleCheckin(context, false)
        }
        return metricsEnabled
    }

    fun incrementCounter(key: String) {
        if (refreshMetricsEnabled() != true) {
            return
        }

        // Read-modify-write: a missing key reads as 0, so the first call stores 1. apply() writes
        // asynchronously.
        val newValue = datastore.sharedPrefs.getInt(key, 0) + 1
        datastore.sharedPrefs.edit().putInt(key, newValue).apply()
    }

    fun logAddTile(entryPoint: AppEntryPoints?) {
        val key = when (entryPoint) {
            AppEntryPoints.WIDGET -> "add_t_w"
            AppEntryPoints.NOTIFICATION -> "add_t_n"
            else -> null
        }

        // Widget and notification additions also bump their own key, while every call bumps the
        // total add_t. Other entry points and null count only toward add_t.
        key?.let { incrementCounter(key) }
        incrementCounter("add_t")
    }

    fun logAppEntry(entryPoint: AppEntryPoints) {
        val key = when (entryPoint) {
            AppEntryPoints.QUICK_SETTINGS -> "laun_qs"
            AppEntryPoints.LAUNCHER -> "launch"
            AppEntryPoints.WIDGET -> "laun_w"
            else -> {
                Log.e("SP.Spaces", "logAppEntry, entry point=$entryPoint not supported")
                null
            }
        }

        if (key != null) {
            incrementCounter(key)
        }
    }

    fun logSetLayoutType(gridLayout: String, userAction: Boolean) {
        // Example: "4_by_3" passes both checks and becomes key g_lay_4x3. With userAction true,
        // g_lay_chg is bumped as well.
        if (!gridLayout.contains("_by_")) {
            Log.e("SP.Spaces", "logSetLayoutType, invalid layout format, value=$gridLayout")
            return
        }

        if (!GRID_LAYOUTS.contains(gridLayout)) {
            Log.e(
                "SP.Spaces",
                "logSetLayoutType, value not supported for current version of instrumentation, value=$gridLayout"
            )
            return
        }

        if (userAction) {
            incrementCounter("g_lay_chg")
        }

        val key = String.format(
            "g_lay_%s",
            gridLayout.replace("_by_", "x")
        )
        incrementCounter(key)
    }

    fun logSpaceState(entryPoint: AppEntryPoints, spaceName: String, isPinned: Boolean) {
        val key = when (entryPoint) {
            AppEntryPoints.QUICK_SETTINGS -> "qs_sta"
            AppEntryPoints.DASHBOARD -> "das_sta"
            else -> null
        }

        key?.let { incrementCounter(key) }
        // Only quick settings or dashboard bump an entry point key, but every call bumps exactly
        // one of spa_p or spa_c.
        incrementCounter(if (isPinned) "spa_p" else "spa_c")
    }
}
