// Builds the app's plain notifications (title and text) on the subscription channel; callers post them through the context's NotificationManager.
package notifications

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import com.motorola.spaces.R
import com.motorola.spaces.manager.ManagerStart

class NotificationFactory(val context: Context) {

    fun buildNotification(title: String, text: String): Notification =
        NotificationCompat.Builder(context, ManagerStart.SUBSCRIPTION_CHANNEL)
            .setSmallIcon(R.drawable.ic_moto)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .build()
}
