/*
 * Reads this app's posted notifications and prepares the channel used for geofence alerts, both
 * through lazy so each runs once per instance, on first access. notificationTags gathers tags,
 * while channelId removes the older channel and makes sure the high-importance one exists.
 */
package com.motorola.spaces.manager.notification.geofence

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.motorola.spaces.R
import com.motorola.spaces.core.extensions.DeviceAdminHelper

private const val GEOFENCE_CHANNEL = "geo_channel"

private const val LOCATION_ALERT_CHANNEL = "location_alert_channel"

class GeofenceNotificationManager(private val context: Context) {

    private val notificationTags = lazy {
        val notificationTags = ArrayList<String>()

        val notificationManager = DeviceAdminHelper.getNotificationManager(context)

        // activeNotifications is read only at first access, so the list is a snapshot and
        // notifications posted or cancelled later are not reflected.
        notificationManager.activeNotifications.forEach {
            if (it.id == 303315) {
                notificationTags.add(it.tag)
            }
        }

        return@lazy notificationTags
    }

    private val channelId = lazy {
        val notificationManager = DeviceAdminHelper.getNotificationManager(context)

        // Delete legacy channel
        if (notificationManager.getNotificationChannel(GEOFENCE_CHANNEL) != null) {
            notificationManager.deleteNotificationChannel(GEOFENCE_CHANNEL)
        }

        if (notificationManager.getNotificationChannel(LOCATION_ALERT_CHANNEL) == null) {
            val importance = NotificationManager.IMPORTANCE_HIGH

            val channel = NotificationChannel(
                LOCATION_ALERT_CHANNEL,
                context.getString(R.string.geofence_channel_name),
                importance
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Callers receive the id string, and only after the channel is known to exist.
        return@lazy LOCATION_ALERT_CHANNEL
    }

}
