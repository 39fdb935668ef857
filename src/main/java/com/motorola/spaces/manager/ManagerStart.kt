// What the manager sets up when the app starts: its notification channels, the managed-configuration and removed-package receivers that only a run-time registration reaches, and the monitoring components.
package com.motorola.spaces.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.motorola.spaces.R
import com.motorola.spaces.amapi.receiver.ManagedConfigReceiver
import com.motorola.spaces.manager.core.checkin.MonitoringComponent
import com.motorola.spaces.manager.discoverynotifications.model.DiscoveryNotification
import com.motorola.spaces.manager.monitor.AppRemoveMonitor
import org.koin.core.context.GlobalContext

/**
 * Holds the channel ids that other code posts under: NotificationHelper uses REMOTE_CLIENT_CHANNEL
 * and NotificationBuilderFactory uses MEMBER_EVENTS_CHANNEL. A notification posted to a channel id
 * that was never created does not show, so start must run before any of them post.
 */
object ManagerStart {

    const val LOCATION_ALERT_CHANNEL = "location_alert_channel"
    const val REMOTE_CLIENT_CHANNEL = "remote_client_channel"
    const val MEMBER_EVENTS_CHANNEL = "member_events_channel"
    const val SUBSCRIPTION_CHANNEL = "subscription_channel"

    /**
     * Channels are created first, so that the receivers and monitoring components started after
     * them can post at once. Each call builds and registers new receiver instances, so calling
     * start twice registers every receiver twice.
     */
    fun start(context: Context) {
        createNotificationChannels(context)
        // Nothing here unregisters this receiver, so it stays registered for as long as the
        // context passed in lives. RECEIVER_NOT_EXPORTED limits it to broadcasts from the system
        // or this app.
        ContextCompat.registerReceiver(
            context,
            ManagedConfigReceiver(),
            IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        // ACTION_PACKAGE_REMOVED is also sent during an app update, with EXTRA_REPLACING set;
        // ACTION_PACKAGE_FULLY_REMOVED comes only when the package and its data are gone.
        // AppRemoveMonitor gets both.
        ContextCompat.registerReceiver(
            context,
            AppRemoveMonitor(),
            IntentFilter(Intent.ACTION_PACKAGE_REMOVED).apply {
                addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED)
                // Package broadcasts carry a package: data URI, and a filter without a data scheme
                // would match none of them.
                addDataScheme("package")
            },
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        // Koin must already be started, or GlobalContext.get throws. getAll creates every single
        // bound as MonitoringComponent, such as ProvisionedMonitoring and managerRemoteModule's
        // ManagerDefinition10, and starts each one.
        GlobalContext.get().getAll<MonitoringComponent>().forEach { it.startMonitoring() }
    }

    private fun createNotificationChannels(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java)
        // NotificationPublisher posts each DiscoveryNotification under its channelId, so every
        // entry needs its channel created here.
        DiscoveryNotification.entries.forEach {
            manager.createNotificationChannel(
                NotificationChannel(it.channelId, context.getString(it.titleRes), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // IMPORTANCE_HIGH makes this the only channel created here that can interrupt the user as
        // a heads-up alert.
        manager.createNotificationChannel(
            NotificationChannel(
                LOCATION_ALERT_CHANNEL,
                context.getString(R.string.geofence_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
        )
        // IMPORTANCE_LOW keeps NotificationHelper's ongoing notifications silent each time they
        // are updated.
        manager.createNotificationChannel(
            NotificationChannel(
                REMOTE_CLIENT_CHANNEL,
                context.getString(R.string.provisioned_channel_name),
                NotificationManager.IMPORTANCE_LOW
            )
        )
        manager.createNotificationChannel(
            NotificationChannel(
                MEMBER_EVENTS_CHANNEL,
                context.getString(R.string.member_events_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        manager.createNotificationChannel(
            NotificationChannel(SUBSCRIPTION_CHANNEL, context.getString(R.string.subscription_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
}
