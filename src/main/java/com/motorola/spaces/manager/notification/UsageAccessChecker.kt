// Whether this app may read usage statistics (the usage-access app-op).
package com.motorola.spaces.manager.notification

import android.app.AppOpsManager
import android.content.Context
import android.os.Process

class UsageAccessChecker(private val context: Context) {

    fun isUsageAccessGranted(): Boolean {
        val appOps = context.getSystemService(AppOpsManager::class.java)
        // unsafeCheckOpNoThrow returns the mode without throwing. Only MODE_ALLOWED counts as
        // granted, so MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give false.
        val mode = appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }
}
