/*
 * Turns two repository flows into screen-time and bedtime callbacks and into start and stop calls
 * on a ScreenTimeController, and separately tracks whether the display is on. monitorScreenTime
 * stores the bedtime callbacks, initializes the repositories, then collects the screen-time flow
 * on mainScope and the app-icon flow on backgroundScope. updateBedtimeState matches the clock
 * against bedtimeSchedules, flips bedtimeActive and reports through the stored callbacks, which
 * stay null until monitorScreenTime's coroutine has run. A screen on/off receiver stays registered
 * only while at least one display listener is present.
 */
package com.motorola.spaces.bedrock.screentime.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import java.util.concurrent.CopyOnWriteArraySet
import com.motorola.spaces.bedrock.screentime.controller.ScreenTimeController
import com.motorola.spaces.core.providers.PackagesProvider
import com.motorola.spaces.bedrock.overlay.model.PermissionRequest
import com.motorola.spaces.bedrock.screentime.monitor.AppIconEvent
import com.motorola.spaces.bedrock.screentime.monitor.ScreenTimeState
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.motorola.spaces.core.extensions.coroutineErrorHandler as LaunchContext
import com.motorola.spaces.bedrock.screentime.monitor.BedtimeSchedule
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.bedrock.screentime.repository.ScreenTimeRepository
import com.motorola.spaces.domain.repository.SettingsRepository

/**
 * The Koin-injected properties below resolve lazily, so a Koin context that provides them must be
 * running before any of them is first read.
 */
class ScreenTimeMonitor(internal val context: Context) : KoinComponent {

    internal val repository: ScreenTimeRepository by inject()
    private val packagesProvider: PackagesProvider by inject()

    internal val settingsRepository: SettingsRepository by inject()

    /**
     * Created on first use; the JvmName keeps this delegated property's getter from clashing with
     * the JVM signature of getScreenTimeController below.
     */
    @get:JvmName("screenTimeControllerLazy")
    private val screenTimeController: ScreenTimeController by lazy {
        ScreenTimeController(context)
    }

    /**
     * Both scopes dispatch on the main thread; the SupervisorJob keeps one failed launch from
     * cancelling the other coroutines in the same scope.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val backgroundScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    internal val timeChangedReceiver = ScreenTimeMonitorTimeChangedReceiverClosure(this)

    /**
     * Scanned in order by updateBedtimeState, where the first match wins; an empty list matches
     * nothing, so the next update ends any active bedtime.
     */
    internal var bedtimeSchedules: List<BedtimeSchedule> = emptyList()

    private var bedtimeListener: ((PermissionRequest.Result) -> Unit)? = null
     var onBedtimeEnded: (() -> Unit)? = null
    private var currentBedtime: PermissionRequest.Result.Bedtime? = null
    /**
     * True while a schedule matches; updateBedtimeState uses it to tell a newly started bedtime
     * from one that has just ended.
     */
    var bedtimeActive = false
    /**
     * True only while the last emitted state was Active; resetDailyScreenTime clears it.
     */
    var screenTimeActive = false


   var flagQ = false

    fun monitorScreenTime(
        onBedtime: (status: PermissionRequest.Result) -> Unit,
        onBedtimeEnded: () -> Unit,
        onScreenTimeStopped: () -> Unit
    ) {
        monitoring = true
        // The callbacks are assigned inside the coroutine, so they are in place only once the main
        // dispatcher runs it, not when this method returns.
        mainScope.launch(LaunchContext) {
            bedtimeListener = onBedtime
            this@ScreenTimeMonitor.onBedtimeEnded = onBedtimeEnded
            // Launched on mainScope rather than as a child of this coroutine, so it runs
            // independently of the setup below.
            mainScope.launch(LaunchContext, block = ScreenTimeMonitorSetupBedtimeClosure(this@ScreenTimeMonitor))
            repository.initialize()
            settingsRepository.load()

            // Stored screen time is cleared before loading when the repository reports a bedtime
            // already in progress.
            if (repository.isBedtimeInProgress()) {
                repository.clearStoredScreenTime()
            }

            // Loading runs in a child coroutine because collect below suspends for as long as the
            // flow keeps emitting.
            launch(LaunchContext) {
                repository.loadScreenTimeData()
            }

            val stateCollector = ScreenTimeStateCollector(
                this@ScreenTimeMonitor,
                onBedtime,
                onBedtimeEnded,
                onScreenTimeStopped
            )
            repository.screenTimeFlow().collect(stateCollector)
        }
        backgroundScope.launch(LaunchContext) {
            repository.appIconFlow().collect(
                AppIconCollector(onBedtimeEnded, this@ScreenTimeMonitor, onBedtime)
            )
        }
    }

    fun resetDailyScreenTime(f: (() -> Unit)?) {
        // Steps run in order: flag off, controller stopped, stored time cleared, then refreshed,
        // and only after the refresh returns is the optional f called.
        mainScope.launch(LaunchContext) {
            screenTimeActive = false
            getScreenTimeController().stop()
            repository.clearStoredScreenTime()
            repository.refreshScreenTime()
            f?.invoke()
        }
    }

    fun getScreenTimeController(): ScreenTimeController {
        return screenTimeController
    }



    class ScreenTimeStateCollector(
        private val monitor: ScreenTimeMonitor,
        private val bedtimeCallback: (PermissionRequest.Result) -> Unit,
        private val onBedtimeEnded: () -> Unit,
        private val onStopped: () -> Unit
    ) : FlowCollector<ScreenTimeState> {
        override suspend fun emit(value: ScreenTimeState) {
            // Every state other than Active, Started included, sets the flag to false.
            monitor.screenTimeActive = value == ScreenTimeState.Active
            when (value) {
                is ScreenTimeState.Started -> {
                    // Started and Paused both restart the controller with value.b and pass a and b
                    // on; Finished restarts it with value.a and reports an ended bedtime instead
                    // of a result.
                    monitor.getScreenTimeController().start(
                        value.b,
                        ScreenTimeMonitorStartScreenTimeControllerClosure(monitor, bedtimeCallback)
                    )
                    bedtimeCallback(
                        PermissionRequest.Result.Started(
                            value.a,
                            value.b
                        )
                    )
                }

                is ScreenTimeState.Paused -> {
                    monitor.getScreenTimeController().start(
                        value.b,
                        ScreenTimeMonitorStartScreenTimeControllerClosure(monitor, bedtimeCallback)
                    )
                    bedtimeCallback(
                        PermissionRequest.Result.Paused(
                            value.a,
                            value.b
                        )
                    )
                }

                is ScreenTimeState.Finished -> {
                    monitor.getScreenTimeController().start(
                        value.a,
                        ScreenTimeMonitorStartScreenTimeControllerClosure(monitor, bedtimeCallback)
                    )
                    onBedtimeEnded.invoke()
                }

                ScreenTimeState.Idle -> {
                    monitor.getScreenTimeController().stop()
                    onBedtimeEnded()
                }

                ScreenTimeState.Active -> {
                    // The controller stops first, then onStopped runs, then listeners receive
                    // Stopped.
                    monitor.getScreenTimeController().stop()
                    onStopped.invoke()
                bedtimeCallback.invoke(PermissionRequest.Result.Stopped)
                }
            }
        }
    }

    class AppIconCollector(
        private val onCleared: () -> Unit,
        private val monitor: ScreenTimeMonitor,
        private val listener: (status: PermissionRequest.Result) -> Unit
    ) : FlowCollector<AppIconEvent> {
        override suspend fun emit(value: AppIconEvent) = when (value) {
            // onCleared is the onBedtimeEnded callback passed in by monitorScreenTime.
            AppIconEvent.Cleared -> {
                onCleared()
            }

            is AppIconEvent.Loaded -> {
                // The icon is looked up through the outer monitor's provider for each Loaded
                // event.
                val icon = monitor.packagesProvider.getAppIcon(value.packageName)
                listener(PermissionRequest.Result.AppIcon(value.packageName, icon))

            }
        }
    }

    /**
     * Worked example for 22:00 to 07:00: the end is not after the start, so the schedule crosses
     * midnight. At 23:30 it matches if today is enabled; at 06:00 it matches if yesterday is
     * enabled. For 13:00 to 15:00 at 14:00, today must be enabled. Equal start and end count as
     * crossing midnight, and the strict comparisons mean a schedule is not active at the exact
     * start instant.
     */
    internal fun updateBedtimeState(initial: Boolean = false) {
        val today = Instant.ofEpochMilli(System.currentTimeMillis())
            .atZone(ZoneId.systemDefault()).dayOfWeek
        val currentTime = LocalTime.now()
        val activeSchedule = bedtimeSchedules.firstOrNull { schedule ->
            val startsToday = schedule.days.any { it.dayOfWeek == today && it.enabled }
            // DayOfWeek.minus wraps, so on Monday this checks Sunday.
            val startsYesterday =
                schedule.days.any { it.dayOfWeek == today.minus(1) && it.enabled }

            val scheduleStart = LocalTime.of(schedule.startHour, schedule.startMinute)
            val scheduleEnd = LocalTime.of(schedule.endHour, schedule.endMinute)
            val crossesMidnight = !scheduleEnd.isAfter(scheduleStart)

            when {
                !crossesMidnight -> startsToday && scheduleStart.isBefore(currentTime) &&
                    scheduleEnd.isAfter(currentTime)
                startsYesterday && scheduleEnd.isAfter(currentTime) -> true
                startsToday && scheduleStart.isBefore(currentTime) -> true
                else -> false
            }
        }

        when {
            activeSchedule != null -> {
                // Skip notifying when bedtime is already active on an initial check
                if (!bedtimeActive || !initial) {
                    val result = PermissionRequest.Result.Bedtime(
                        activeSchedule.endHour,
                        activeSchedule.endMinute
                    )
                    bedtimeListener?.invoke(result)
                    currentBedtime = result
                }
                bedtimeActive = true
            }

            // Reached only on the transition out of bedtime; when no schedule matches and bedtime
            // was already off, nothing happens.
            bedtimeActive -> {
                // No active bedtime but we were in bedtime mode
                bedtimeActive = false
                onBedtimeEnded?.invoke()
                currentBedtime = null
            }
        }
    }
    // The display state, for the countdown and the overlays (the monitor also stands as ScreenTimeMonitor2).
    internal var isTimeReceiverRegistered = false
    /**
     * Set by monitorScreenTime and cleared nowhere in this class.
     */
    private var monitoring = false
    /**
     * A copy-on-write set lets the receiver iterate without the lock while add and remove
     * synchronize on the same set.
     */
    private val displayListeners = CopyOnWriteArraySet<ScreenTimeMonitorListener>()

    private val displayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any action other than SCREEN_ON, a null intent included, is reported as screen off.
            val isScreenOn = intent?.action == Intent.ACTION_SCREEN_ON
            displayListeners.forEach { it.onDisplayStateChanged(isScreenOn) }
        }
    }

    fun addListener(listener: ScreenTimeMonitorListener) {
        synchronized(displayListeners) {
            // The empty check and the add share one lock with removeListener, so the receiver is
            // registered only when the first listener arrives; adding a duplicate leaves the set
            // unchanged.
            if (displayListeners.isEmpty()) {
                context.registerReceiver(
                    displayReceiver,
                    IntentFilter().apply {
                        addAction(Intent.ACTION_SCREEN_ON)
                        addAction(Intent.ACTION_SCREEN_OFF)
                    },
                )
            }
            displayListeners.add(listener)
        }
    }

    fun removeListener(listener: ScreenTimeMonitorListener) {
        synchronized(displayListeners) {
            // Unregisters only if the listener was present and the set is now empty, so removing
            // an unknown listener never unregisters a receiver that was not registered.
            if (displayListeners.remove(listener) && displayListeners.isEmpty()) {
                context.unregisterReceiver(displayReceiver)
            }
        }
    }

    /**
     * Uses PowerManager.isInteractive rather than the last broadcast received, so it is correct
     * even with no listeners registered.
     */
    fun isDisplayOn(): Boolean = context.getSystemService(PowerManager::class.java).isInteractive

    /** Monitoring has started and the display is on: overlays may be shown. */
    fun isActive(): Boolean = monitoring && isDisplayOn()

    interface ScreenTimeMonitorListener {
        fun onDisplayStateChanged(isScreenOn: Boolean)
    }
}
