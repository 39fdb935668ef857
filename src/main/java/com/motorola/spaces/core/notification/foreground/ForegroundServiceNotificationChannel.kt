/*
 * Ensures a minimum-importance notification channel exists for the app. Its id is the application
 * package name plus a fixed suffix, and the channel is set up during construction.
 */
package com.motorola.spaces.core.notification.foreground

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

internal class ForegroundServiceNotificationChannel(context: Context, channelName: String) {
    val channelId by lazy {
        "${context.applicationContext.packageName}$CHANNEL_ID_SUFFIX"
    }

    init {
        val notificationManager = lazy { context.getSystemService(android.app.NotificationManager::class.java) }

        // Creation is skipped when a channel with this id already exists, so a later instance
        // given another name keeps the earlier channel.
        if (notificationManager.value.getNotificationChannel(channelId) == null) {
            val notificationChannel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_MIN
            )
            notificationManager.value.createNotificationChannel(notificationChannel)
        }
    }

    companion object {
        private const val CHANNEL_ID_SUFFIX = ".context.notification.channel-context"
    }
}
