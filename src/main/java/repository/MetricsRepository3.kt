// Shows a discovery notification by its channel id (OnBoardViewModel shows the first one after onboarding).
package repository

import android.content.Context
import com.motorola.spaces.manager.discoverynotifications.NotificationPublisher
import com.motorola.spaces.manager.discoverynotifications.model.DiscoveryNotification

class MetricsRepository3(private val context: Context, private val publisher: NotificationPublisher) {
    fun showNotification(channelId: String) {
        DiscoveryNotification.byKey[channelId]?.let { publisher.show(context, it) }
    }
}
