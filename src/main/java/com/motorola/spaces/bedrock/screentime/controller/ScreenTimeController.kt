/*
 * Runs a screen-time countdown that only advances while the display is on, and shows its progress
 * in an ongoing notification. start() sets the remaining time, the warning thresholds and the
 * callback, then either starts a CountDownTimerImpl or defers it until the display listener sees
 * the screen turn on. Each one-second tick lowers remainingMillis, batches elapsed seconds into
 * pendingTicks for ScreenTimeRepository and may emit a Warning. Screen-off pauses the timer and
 * swaps in a static notification. When the timer finishes it emits Finished and calls stop(),
 * which reports leftover ticks and removes the notification.
 */
package com.motorola.spaces.bedrock.screentime.controller

import com.motorola.spaces.bedrock.screentime.controller.DurationConverter
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.format.DateUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.motorola.spaces.R
import com.motorola.spaces.bedrock.screentime.monitor.ScreenTimeMonitor as ScreenTimeMonitor2
import com.motorola.spaces.bedrock.screentime.notification.ScreenTimeNotificationManager
import com.motorola.spaces.bedrock.overlay.model.PermissionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.motorola.spaces.bedrock.screentime.controller.AppExecutor
import com.motorola.spaces.core.extensions.DeviceAdminHelper as NotificationHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.bedrock.screentime.repository.ScreenTimeRepository

/**
 * The live countdown and the static screen-off notification share this id, so each post replaces
 * the other.
 */
private const val NOTIFICATION_ID = 753
private const val NOTIFICATION_CHANNEL_ID = "ScreenTimeNotificationChannel"
/**
 * Broadcast sent when the countdown notification is deleted; showNotification limits it to this
 * app's package.
 */
private const val ACTION_DISMISS_NOTIFICATION =
    "com.motorola.spaces.bedrock.receiver.DISMISS_SCREENTIME_NOTIFICATION"

class ScreenTimeController(private val context: Context) : KoinComponent {

    private val notificationManager by lazy { ScreenTimeNotificationManager(context) }
    private val displayMonitor by lazy { ScreenTimeMonitor2(context) }

    private val screenTimeService by inject<ScreenTimeRepository>()
    /**
     * SupervisorJob keeps one failed tick report from cancelling the scope and the reports after
     * it.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private var tickCallback: ((PermissionRequest.TimerEvent) -> Unit)? = null

    private var remainingMillis: Long = 0
    private var countDownTimer: CountDownTimer? = null
    /**
     * One-second ticks that have elapsed but are not yet reported to ScreenTimeRepository; they
     * are flushed at 30, on screen-off, in start and in stop.
     */
    private var pendingTicks = 0
    /**
     * Warning minutes in descending order; onTick only compares against the first entry and then
     * removes it.
     */
    private val warningThresholds = mutableListOf<Long>()

    /**
     * Deferred timer start, set when start() runs with the display off; it runs once and then
     * clears itself.
     */
    private var resumeAction: (() -> Unit)? = null

    private val displayListener = object : ScreenTimeMonitor2.ScreenTimeMonitorListener {

        @SuppressLint("MissingPermission")
        override fun onDisplayStateChanged(isScreenOn: Boolean) {
            // Work moves onto AppExecutor, as the timer callbacks do, so controller state is
            // changed there.
            AppExecutor.execute {
                if (isScreenOn) {
                    // A pending deferred start takes priority and creates the timer itself.
                    val handled = resumeAction?.let {
                        it.invoke()
                        true
                    } ?: false
                    // Otherwise resume a timer that screen-off paused, using remainingMillis as
                    // onTick last set it; an already running timer is left alone.
                    if (!handled && (countDownTimer == null)) {
                        val period = remainingMillis
                        countDownTimer = CountDownTimerImpl(period, this@ScreenTimeController).also {
                            it.start()
                        }
                        showNotification()
                    }
                } else if (countDownTimer != null) {
                    consumeTicks()
                    countDownTimer?.cancel()
                    countDownTimer = null
                    // Screen is off: show the remaining time as static text
                    val notificationContext = notificationManager.context
                    val builder = NotificationCompat.Builder(notificationContext, NOTIFICATION_CHANNEL_ID)
                        .setContentText(DurationConverter.format(remainingMillis))
                        .setSmallIcon(R.drawable.ic_notification_timer)
                    builder.setLocalOnly(true)
                    builder.setAutoCancel(false)
                    builder.setOngoing(true)
                    builder.setSilent(true)
                    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    builder.setPriority(4)
                    builder.setCategory(NotificationCompat.CATEGORY_ALARM)
                    NotificationHelper.getNotificationManager(notificationContext)
                        .notify(NOTIFICATION_ID, builder.build())
                }
            }
        }
    }

    fun start(
        millis: Long,
        callback: (PermissionRequest.TimerEvent) -> Unit,
    ) {
        // Ticks that were not yet reported still count against the remaining time
        remainingMillis = millis - pendingTicks * DateUtils.SECOND_IN_MILLIS
        consumeTicks()
        countDownTimer?.cancel()
        countDownTimer = null

        warningThresholds.clear()
        // The comparisons are strict: with 595000 ms only the 2-minute warning is kept, because
        // 595000 is not above 600000.
        if (remainingMillis > 10 * DateUtils.MINUTE_IN_MILLIS) {
            warningThresholds.add(10L)
        }
        if (remainingMillis > 2 * DateUtils.MINUTE_IN_MILLIS) {
            warningThresholds.add(2L)
        }
        tickCallback = callback
        // The listener stays registered until stop(), pausing and resuming the timer as the
        // display changes.
        displayMonitor.addListener(displayListener)
        if (displayMonitor.isDisplayOn()) {
            val period = remainingMillis
            countDownTimer = CountDownTimerImpl(period, this).also { it.start() }
            showNotification()
            // Clears a deferred start left by an earlier call made with the screen off.
            resumeAction = null
        } else {
            resumeAction = {
                countDownTimer = CountDownTimerImpl(remainingMillis, this).also { it.start() }
                showNotification()
                resumeAction = null
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun stop() {
        tickCallback = null
        remainingMillis = 0
        displayMonitor.removeListener(displayListener)
        NotificationHelper.getNotificationManager(notificationManager.context).cancel(NOTIFICATION_ID)
        consumeTicks()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    @SuppressLint("MissingPermission")
    private fun showNotification() {
        val notificationContext = notificationManager.context
        val millis = remainingMillis
        val builder = NotificationCompat.Builder(notificationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_timer)
        // Chronometer base in elapsedRealtime terms: with 90000 ms left it counts down from 1:30
        // on its own, so ticks need not repost the notification.
        val contentBase = SystemClock.elapsedRealtime() + millis
        val contentView = RemoteViews(notificationContext.packageName, R.layout.notification_screen_time)
        contentView.setChronometerCountDown(R.id.chronometer, true)
        contentView.setChronometer(R.id.chronometer, contentBase, null, true)
        builder.setCustomContentView(contentView)
        val bigContentBase = SystemClock.elapsedRealtime() + millis
        val bigContentView = RemoteViews(notificationContext.packageName, R.layout.notification_big_screen_time)
        bigContentView.setChronometerCountDown(R.id.chronometer, true)
        bigContentView.setChronometer(R.id.chronometer, bigContentBase, null, true)
        builder.setCustomBigContentView(bigContentView)
        val intent = Intent(ACTION_DISMISS_NOTIFICATION)
        intent.setPackage(notificationContext.packageName)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across reposts;
        // FLAG_IMMUTABLE keeps its intent fixed.
        val cancelIntent = PendingIntent.getBroadcast(
            notificationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        // Fires the dismiss broadcast when the notification is deleted.
        builder.setDeleteIntent(cancelIntent)
        builder.setLocalOnly(true)
        builder.setAutoCancel(false)
        builder.setOngoing(true)
        builder.setSilent(true)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setPriority(4)
        builder.setCategory(NotificationCompat.CATEGORY_ALARM)
        NotificationHelper.getNotificationManager(notificationContext).notify(NOTIFICATION_ID, builder.build())
    }

    private fun consumeTicks() {
        if (pendingTicks > 0) {
            val ticks = pendingTicks
            // Reset before launching, so the same ticks are never reported twice; 30 ticks become
            // 30000 ms.
            pendingTicks = 0
            scope.launch(AppExecutor) {
                screenTimeService.consumeTicks(ticks * DateUtils.SECOND_IN_MILLIS)
            }
        }
    }

    /**
     * Counts down in one-second intervals, and each onTick is treated as exactly one elapsed
     * second.
     */
    private class CountDownTimerImpl(
        millisInFuture: Long,
        private val controller: ScreenTimeController,
    ) : CountDownTimer(millisInFuture, DateUtils.SECOND_IN_MILLIS) {

        override fun onTick(millisUntilFinished: Long) {
            AppExecutor.execute {
                controller.remainingMillis = millisUntilFinished
                val pendingTicks = ++controller.pendingTicks
                // Elapsed seconds are reported in batches
                if (pendingTicks >= 30) {
                    controller.consumeTicks()
                }
                val thresholds = controller.warningThresholds
                // Example: thresholds [10, 2] emit Warning(10) on the first tick at or below
                // 600000 ms, then Warning(2) at or below 120000 ms; at most one warning fires per
                // tick.
                if (thresholds.isNotEmpty() && controller.remainingMillis <= thresholds.first() * DateUtils.MINUTE_IN_MILLIS) {
                    controller.tickCallback?.invoke(PermissionRequest.TimerEvent.Warning(thresholds.first()))
                    thresholds.removeAt(0)
                }
            }
        }

        override fun onFinish() {
            AppExecutor.execute {
                // The callback runs before stop(), because stop() nulls tickCallback and sets
                // remainingMillis to 0.
                controller.tickCallback?.invoke(PermissionRequest.TimerEvent.Finished)
                controller.stop()
            }
        }
    }
}
