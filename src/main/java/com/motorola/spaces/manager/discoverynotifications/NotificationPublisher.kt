// Posts a discovery notification on its own channel, opening the app when tapped.
package com.motorola.spaces.manager.discoverynotifications

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.motorola.spaces.R
import com.motorola.spaces.manager.discoverynotifications.model.DiscoveryNotification

class NotificationPublisher {

    /**
     * The entry's ordinal serves as the PendingIntent request code and as the notification id,
     * with channelId as the tag. Different entries therefore keep separate notifications and tap
     * intents, and showing the same entry again replaces its notification.
     */
    fun show(context: Context, notification: DiscoveryNotification) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // If the package has no launch intent, the notification is posted without a tap action.
        val pendingIntent = launch?.let {
            PendingIntent.getActivity(context, notification.ordinal, it, PendingIntent.FLAG_IMMUTABLE)
        }
        val built = NotificationCompat.Builder(context, notification.channelId)
            .setSmallIcon(notification.iconRes ?: R.drawable.ic_moto)
            .setContentTitle(context.getString(notification.titleRes))
            .setContentText(context.getString(notification.textRes))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setOngoing(!notification.dismissible)
            .build()
        // When the user has turned off notifications for the app, nothing is posted and the call
        // returns silently.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            @Suppress("MissingPermission")
            NotificationManagerCompat.from(context).notify(notification.channelId, notification.ordinal, built)
        }
    }
}
