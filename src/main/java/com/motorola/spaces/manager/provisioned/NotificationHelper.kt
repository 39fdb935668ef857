// The provisioned device's ongoing notification: monitoring, the time left, or the device blocked.
package com.motorola.spaces.manager.provisioned

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import com.motorola.spaces.R
import com.motorola.spaces.manager.ManagerStart
import java.util.concurrent.TimeUnit

class NotificationHelper(private val context: Context) {

    /**
     * Every variant shares the same title, the ongoing flag and setOnlyAlertOnce, so replacing the
     * notification with new text does not sound again.
     */
    private fun builder(text: String) =
        NotificationCompat.Builder(context, ManagerStart.REMOTE_CLIENT_CHANNEL)
            .setSmallIcon(R.drawable.ic_moto)
            .setContentTitle(context.getString(R.string.provisioned_notification_title))
            .setContentText(text)
            .setOngoing(true)
            .setOnlyAlertOnce(true)

    fun buildNotification(): Notification =
        builder(context.getString(R.string.provisioned_notification_monitoring)).build()

    fun buildRemainingTimeNotification(millis: Long): Notification {
        // Adding 59,999 before truncating rounds up to whole minutes. For example, 61,000 ms gives
        // 120,999, which is 2 minutes; 60,000 ms gives 1 minute; 1 ms gives 1 minute; and 0 gives
        // 0.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis + 59_999)
        return builder(context.getString(R.string.provisioned_notification_remaining, minutes)).build()
    }

    fun buildNotificationDeviceBlocked(): Notification =
        builder(context.getString(R.string.provisioned_notification_blocked)).build()
}
