/*
 * Posts a notification that opens the app's time-management screen for one member. It looks up the
 * member's name through the repository and puts the member's id and name into an intent limited to
 * this app's package. That intent is wrapped in an immutable activity PendingIntent and passed
 * with the title and description to the builder factory. Nothing is posted when the factory
 * returns no builder.
 */
package com.motorola.spaces.manager.notification

import com.motorola.spaces.domain.repository.FamilyRepository as DeviceRepository
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.motorola.spaces.R
import com.motorola.spaces.core.extensions.DeviceAdminHelper
import com.motorola.spaces.core.log.LogTags

class ScreenTimePermissionGrantedNotification(
    application: Application,
    private val memberRepository: DeviceRepository,
    private val notificationBuilderFactory: NotificationBuilderFactory,
    private val usageAccessChecker: UsageAccessChecker
) {

    private val context: Context = application

    suspend fun scheduleNotification(memberId: Long) {
        usageAccessChecker.isUsageAccessGranted()

        val logTag = LogTags.level

        val intentAction = "com.motorola.spaces.OPEN_APP_TIME_MANAGEMENT"

        val accountInfo = memberRepository.getMember(memberId)
        // A missing member yields an empty name, which is still put in the extras and formatted
        // into the description.
        val memberName = accountInfo?.name ?: ""

        val intent = Intent(intentAction)
        intent.setPackage(context.packageName)
        intent.putExtra("member_id", memberId)
        intent.putExtra("member_name", memberName)

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so an older notification opens with the latest member.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val title = context.getString(R.string.screen_time_usage_permission_granted_notification_title)
        val description =
            context.getString(R.string.screen_time_usage_permission_granted_notification_description, memberName)

        val notificationId = 2434
        val builder = notificationBuilderFactory.createBuilder(title, description, pendingIntent, null)
        val notification = builder?.build()

        if (notification != null) {
            // Tag "permission_status" plus id 2434 identify the notification, so a repeat call
            // replaces the shown one instead of adding another.
            DeviceAdminHelper.getNotificationManager(context)
                .notify("permission_status", notificationId, notification)
        }
    }

}
