/*
 * Enforces a daily screen-time allowance from a foreground service whose single notification shows
 * the current state. Each start reads the day's consumption and then either counts down screen-on
 * time, blocks the device, or waits for a limit change and stops. monitorJob copies the remote
 * controller's running state into the notification for the service's whole life. blockJob holds
 * whichever counting, blocking or waiting coroutine is current. Display callbacks feed displayOn,
 * which gates the countdown, and also pause or resume the controller.
 */
package com.motorola.spaces.manager.provisioned

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.SystemClock
import androidx.core.app.NotificationManagerCompat
import com.motorola.spaces.manager.worker.provisioned.UpdateDeviceStateWorker
import com.motorola.spaces.core.extensions.debug
import com.motorola.spaces.core.extensions.info
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.android.ext.android.inject
import com.motorola.spaces.manager.provisioned.screentime.ScreenTimeRemoteController
import com.motorola.spaces.domain.model.remote.device.DeviceState as BlockState

class ManagedDeviceService : Service() {

    // Assigning a new job cancels the previous one
    private var monitorJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }
    private var blockJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    /**
     * Starts as true, so a countdown begun before the first display callback counts time
     * immediately.
     */
    private val displayOn = MutableStateFlow(true)

    /**
     * Registered only from trackRemainingTime and removed in onDestroy. Screen-off pauses the
     * controller and screen-on resumes it.
     */
    private val displayStateListener = object : DisplayStateManager.DisplayStateListener {
        override fun onDisplayStateChanged(isOn: Boolean) {
            debug { "RemoteManager: onDisplayStateChanged $isOn" }
            displayOn.value = isOn
            if (isOn) {
                screenTimeControllerLazy.value.resumeScreenTimeMonitoring()
            } else {
                screenTimeControllerLazy.value.pauseScreenTimeMonitoring()
            }
        }
    }

    private val displayStateManagerLazy: Lazy<DisplayStateManager> = inject()
    private val screenTimeControllerLazy: Lazy<ScreenTimeRemoteController> = inject()
    private val notificationHelperLazy: Lazy<NotificationHelper> = inject()
    private val usageTrackerLazy: Lazy<ScreenTimeUsageTracker> = inject()
    private val usageRepositoryLazy: Lazy<UsageRepository> = inject()

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        info { "Start screen time monitoring." }
        super.onCreate()
        // Promotes the service with the plain notification before any coroutine runs. Later notify
        // calls replace it under the same ID.
        startForeground(
            REMOTE_CLIENT_FOREGROUND_NOTIFICATION_ID,
            notificationHelperLazy.value.buildNotification()
        )
        monitorJob = CoroutineScope(Dispatchers.Main).launch {
            monitorScreenTime()
        }
    }

    override fun onDestroy() {
        info { "Remote Service destroyed." }
        stopForeground(STOP_FOREGROUND_REMOVE)
        monitorJob?.cancel()
        blockJob?.cancel()
        screenTimeControllerLazy.value.finish()
        displayStateManagerLazy.value.removeListener(displayStateListener)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val tracker = usageTrackerLazy.value
        val dailyConsumed = tracker.getDailyConsumed()
        info { "Daily consumed time - $dailyConsumed" }
        val remainingTime = tracker.getRemainingTime(dailyConsumed)
        // Every branch ends up assigning blockJob (the exhausted branch does so through
        // blockApps), so a repeated start cancels the previous countdown or wait.
        when (remainingTime) {
            is TimeState.Remaining -> {
                info { "Start remaining time - ${remainingTime.millis}" }
                UpdateDeviceStateWorker.enqueue(BlockState.UNBLOCKED)
                blockJob = CoroutineScope(Dispatchers.Main).launch {
                    trackRemainingTime(remainingTime.millis)
                }
            }

            TimeState.Exhausted -> {
                info { "No time left - blocking device" }
                blockApps()
            }

            TimeState.Unlimited -> {
                info { "No need to monitor screen time." }
                UpdateDeviceStateWorker.enqueue(BlockState.UNBLOCKED)
                blockJob = CoroutineScope(Dispatchers.Main).launch {
                    monitorUnlimited()
                }
            }
        }
        // After the system kills the service, START_STICKY has it recreated, and onStartCommand
        // then recomputes the remaining time from the tracker.
        return START_STICKY
    }

    private suspend fun monitorScreenTime() {
        screenTimeControllerLazy.value.state.collect { state ->
            if (state is RemoteState.Running) {
                showRemainingTimeNotification(state.millis)
            }
        }
    }

    private suspend fun monitorUnlimited() {
        // Suspends until observeLimitChange returns, then waits one second and stops the service,
        // which lets onDestroy cancel the jobs and finish the controller.
        usageRepositoryLazy.value.observeLimitChange()
        delay(Duration.ofSeconds(1).toMillis())
        stopSelf()
    }

    private suspend fun trackRemainingTime(millis: Long) {
        showRemainingTimeNotification(millis)
        screenTimeControllerLazy.value.start(millis)
        displayStateManagerLazy.value.addListener(displayStateListener)
        var remaining = millis
        // Only screen-on time is subtracted, because first { it } suspends while the screen is
        // off. Example: 60000 ms left and 20000 ms of screen-on time before it turns off leaves
        // 40000. When the screen is on again, the 40000 ms timeout expires, remaining reaches
        // about 0 and the loop ends.
        while (remaining > 0) {
            displayOn.first { it }
            val start = SystemClock.elapsedRealtime()
            withTimeoutOrNull(remaining) { displayOn.first { !it } }
            remaining -= SystemClock.elapsedRealtime() - start
        }
        // This runs inside the current blockJob. The assignment in blockApps cancels this
        // coroutine, which matters nothing because no further step follows.
        blockApps()
    }

    private fun blockApps() {
        val notificationHelper = notificationHelperLazy.value
        NotificationManagerCompat.from(this@ManagedDeviceService)
            .notify(
                REMOTE_CLIENT_FOREGROUND_NOTIFICATION_ID,
                notificationHelper.buildNotification()
            )
        UpdateDeviceStateWorker.enqueue(BlockState.BLOCKED)
        // The collector cancels its own job on the first BLOCKED value, so the blocked
        // notification is posted and the controller stopped only once. Other values are ignored.
        blockJob = CoroutineScope(Dispatchers.Main).launch {
            usageRepositoryLazy.value.observeBlockState().collect { blockState ->
                if (blockState == BlockState.BLOCKED) {
                    NotificationManagerCompat.from(this@ManagedDeviceService)
                        .notify(
                            REMOTE_CLIENT_FOREGROUND_NOTIFICATION_ID,
                            notificationHelper.buildNotificationDeviceBlocked()
                        )
                    screenTimeControllerLazy.value.stop()
                    blockJob?.cancel()
                }
            }
        }
    }

    private fun showRemainingTimeNotification(millis: Long) {
        NotificationManagerCompat.from(this)
            .notify(
                REMOTE_CLIENT_FOREGROUND_NOTIFICATION_ID,
                notificationHelperLazy.value.buildRemainingTimeNotification(millis)
            )
    }

    private fun ScreenTimeRemoteController.pauseScreenTimeMonitoring() {
        pause()
    }

    private fun ScreenTimeRemoteController.resumeScreenTimeMonitoring() {
        resume()
    }

    companion object {
        /**
         * Shared by the foreground notification and every notify call here, so each post replaces
         * the previous one rather than adding another.
         */
        private const val REMOTE_CLIENT_FOREGROUND_NOTIFICATION_ID = 356
    }
}
