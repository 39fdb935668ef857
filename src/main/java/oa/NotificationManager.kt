// The system notification manager of a context.
package oa

import android.app.NotificationManager
import android.content.Context

fun Context.notificationManager(): NotificationManager = getSystemService(NotificationManager::class.java)
