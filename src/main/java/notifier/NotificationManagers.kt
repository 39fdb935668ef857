// The system notification manager of a context (called from Java).
package notifier

import android.app.NotificationManager
import android.content.Context

object NotificationManagers {
    @JvmStatic
    fun from(context: Context): NotificationManager = context.getSystemService(NotificationManager::class.java)
}
