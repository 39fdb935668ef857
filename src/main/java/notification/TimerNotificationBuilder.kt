/*
 * The ongoing notification of a running space (ScreenTimeService): the time left counting down while it runs,
 * standing still while paused, with the action that pauses or resumes it.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.motorola.spaces.R
import com.motorola.spaces.manager.service.ScreenTimeService

class TimerNotificationBuilder(private val context: Context) {

    /**
     * While running, isRunning is true: the chronometer counts down to now plus time and the
     * action pauses. While paused, the time shows only as rounded-up minutes and the action
     * resumes.
     */
    fun build(isRunning: Boolean, time: Long): Notification {
        val manager = context.getSystemService(NotificationManager::class.java)
        // The channel is created on the first build only; later builds reuse it. Low importance
        // keeps it silent.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.space_timer_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        val action = if (isRunning) "com.motorola.spaces.manager.service.PAUSE_TIMER" else "com.motorola.spaces.manager.service.RESUME_TIMER"
        // The two actions make different intents, so each gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes one already held.
        val actionIntent = PendingIntent.getService(
            context,
            0,
            Intent(context, ScreenTimeService::class.java).setAction(action),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Rounds up to whole minutes: 61_000 ms gives 2, 60_000 gives 1 and 0 gives 0.
        val minutes = (time + 59_999L) / 60_000L
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_timer)
            .setContentTitle(context.getString(if (isRunning) R.string.space_timer_running else R.string.space_timer_paused))
            .setContentText(context.resources.getQuantityString(R.plurals.space_timer_minutes_left, minutes.toInt(), minutes.toInt()))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setShowWhen(isRunning)
            .setUsesChronometer(isRunning)
            .setChronometerCountDown(isRunning)
            .setWhen(System.currentTimeMillis() + time)
            .addAction(
                0,
                context.getString(if (isRunning) R.string.space_timer_pause else R.string.space_timer_resume),
                actionIntent
            )
            .build()
    }

    private companion object {
        /**
         * Android keeps a channel under its id; a new id would make a new channel and leave the
         * old one in place.
         */
        const val CHANNEL_ID = "SpaceTimerChannel"
    }
}
