/*
 * System services and device checks the app reads in many places: notification, device-policy and
 * window managers, the screen size, granted permissions and whether the app's accessibility service is on.
 */
package com.motorola.spaces.core.extensions

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.NotificationManager
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.pm.PackageManager
import android.util.Size
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat

object DeviceAdminHelper {

    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(NotificationManager::class.java)

    fun getDevicePolicyManager(context: Context): DevicePolicyManager =
        context.getSystemService(DevicePolicyManager::class.java)

    fun windowManagerFor(context: Context): WindowManager =
        context.getSystemService(WindowManager::class.java)

    // The current window's size in pixels.
    fun get(context: Context): Size {
        val bounds = windowManagerFor(context).currentWindowMetrics.bounds
        return Size(bounds.width(), bounds.height())
    }

    // Width and height of the screen in pixels.
    fun getScreenSize(context: Context): Pair<Int, Int> {
        val bounds = windowManagerFor(context).maximumWindowMetrics.bounds
        return bounds.width() to bounds.height()
    }

    // Whether the device supports device administration.
    fun isAvailable(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_DEVICE_ADMIN)

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    // Whether an accessibility service of this app is enabled.
    fun isAccessibilityEnabled(context: Context): Boolean =
        context.getSystemService(AccessibilityManager::class.java)
            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            .any { it.resolveInfo?.serviceInfo?.packageName == context.packageName }
}
