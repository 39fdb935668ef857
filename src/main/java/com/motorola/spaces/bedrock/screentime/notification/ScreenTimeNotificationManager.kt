/*
 * Registers a high-importance notification channel for screen-time alerts when an instance is
 * built, so notifications posted on it later can show.
 */
package com.motorola.spaces.bedrock.screentime.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.motorola.spaces.R
import com.motorola.spaces.core.extensions.runOnMainThread

class ScreenTimeNotificationManager(val context: Context) {
    private val notificationManager: NotificationManagerCompat =
        NotificationManagerCompat.from(context)

    init {
        runOnMainThread {
            // The fixed id means repeated construction reuses one channel, and Android leaves an
            // existing channel's importance unchanged.
            val channel = NotificationChannel(
                "ScreenTimeNotificationChannel",
                context.getString(R.string.notification_channel_label),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
    }
}
