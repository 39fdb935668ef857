/* The device policy service of a context. */
@file:JvmName("DevicePolicyKt")

package device

import android.app.admin.DevicePolicyManager
import android.content.Context

fun getDevicePolicyManager(context: Context): DevicePolicyManager =
    context.getSystemService(DevicePolicyManager::class.java)
