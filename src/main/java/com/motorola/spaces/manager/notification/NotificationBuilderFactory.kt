// Builds the manager's member notifications (title, text, tap action, optional large icon) on their channel.
package com.motorola.spaces.manager.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.motorola.spaces.R
import com.motorola.spaces.manager.ManagerStart

class NotificationBuilderFactory(private val context: Context) {

    /**
     * The notification posts on MEMBER_EVENTS_CHANNEL, which ManagerStart creates. BigTextStyle
     * repeats the text so the expanded view shows all of it. A null pendingIntent leaves no tap
     * action, and a null largeIcon shows no large icon.
     */
    fun createBuilder(
        title: String,
        text: String,
        pendingIntent: PendingIntent?,
        largeIcon: Bitmap?,
    ): NotificationCompat.Builder? =
        NotificationCompat.Builder(context, ManagerStart.MEMBER_EVENTS_CHANNEL)
            .setSmallIcon(R.drawable.ic_moto)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setLargeIcon(largeIcon)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
}
