/*
 * Picks an immediate update, a flexible one, or none from an update check result, and hands that
 * choice to the checker with the launcher.
 */
package com.motorola.spaces.manager.appupdate

import androidx.activity.result.ActivityResultLauncher
import com.motorola.motoaccount.sdk.appupdate.AppUpdate
import com.motorola.spaces.core.log.Logger

internal class AppUpdateCheckerCheckForUpdatesClosure(
    private val checker: AppUpdateChecker,
    private val launcher: ActivityResultLauncher<*>
) : (AppUpdate?) -> Unit {
    override fun invoke(info: AppUpdate?) {
        // The let block yields Unit, so the fallback log runs only for null info.
        info?.let {
            // 2 = update available, 3 = developer-triggered update in progress
            if (it.updateAvailability == 2 || it.updateAvailability == 3) {
                Logger.i("App is upgradable!")
                // In-progress updates resume as immediate with no intent or priority check.
                if (it.updateAvailability == 3) {
                    Logger.i("Update in Progress!")
                    // update type 1 = immediate
                    checker.launchUpdate(info, 1, launcher)
                } else if (it.immediateIntent?.let {
                        info.priority >= 4
                    } == true) {
                    // If an immediate update is allowed, initiate it.
                    Logger.i("Forcing update!")
                    checker.launchUpdate(info, 1, launcher)
                } else if (it.flexibleIntent?.let { info.availableVersionCode ?: -1 <= 7 } == true) {
                    // If a flexible update is allowed, initiate it (update type 0 = flexible).
                    Logger.i("Asking to update app!")
                    // Reached with a flexible intent and an available version code of at most 7,
                    // with null counting as -1; 8 fails.
                    checker.launchUpdate(info, 0, launcher)
                }
            }
        } ?: Logger.i("No updated for Family Space app.")
    }
}
