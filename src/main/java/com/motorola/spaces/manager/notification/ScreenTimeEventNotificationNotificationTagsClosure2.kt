/*
 * Collects the tags of this app's posted notifications whose id is 2435, using the notification
 * manager for the event notification's context; an empty list means none is showing.
 */
package com.motorola.spaces.manager.notification

import com.motorola.motoaccount.sdk.extensions.notificationManager

internal class ScreenTimeEventNotificationNotificationTagsClosure2(
    private val eventNotification: ScreenTimeEventNotification,
) : () -> List<String> {
    override fun invoke(): List<String> {
        val arrayList = ArrayList<String>()
        val activeNotifications = notificationManager(eventNotification.appContext).activeNotifications
        for (it in activeNotifications) {
            if (it.id == 2435) {
                arrayList.add(it.tag)
            }
        }
        return arrayList
    }
}
