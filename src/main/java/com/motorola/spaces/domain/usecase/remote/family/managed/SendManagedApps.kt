/*
 * Uploads the apps reported by the managed-apps manager to the cloud, each with its installed
 * version code and an optional selection flag. On success it records the sync id that the server
 * returns with the tracker. On failure it only logs. The repository's result is returned unchanged
 * in both cases.
 */
package com.motorola.spaces.domain.usecase.remote.family.managed

import android.content.pm.PackageManager
import android.util.Log
import bc.ManagedAppsManager
import bc.ManagedAppsSyncTracker
import com.motorola.spaces.core.providers.PackagesProvider
import com.motorola.spaces.domain.model.remote.APIResponse as ApiResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import lb.AppPayload
import com.motorola.spaces.domain.repository.FamilyRepository

class SendManagedApps(
    private val repository: FamilyRepository,
    private val appSource: ManagedAppsManager,
    private val packagesProvider: PackagesProvider,
    private val syncTracker: ManagedAppsSyncTracker
) {
    /**
     * replaceExisting is passed through to the repository call without being looked at here.
     */
    suspend fun sendApps(selectedPackage: String?, replaceExisting: Boolean): ApiResult {
        val appPayloads = appSource.getManagedApps()
            .map { AppInfo ->
                val packageName = AppInfo.packageName
                // The version code comes from the package manager with flags 0. An app that is not
                // installed gets "" instead of failing the whole upload.
                val versionCode = try {
                    packagesProvider.context.packageManager
                        .getPackageInfo(packageName, 0).longVersionCode.toString()
                } catch (e: PackageManager.NameNotFoundException) {
                    ""
                }

                // Only the selected package is flagged; all others carry no flag
                val isSelected = selectedPackage?.let { if (it == packageName) true else null }

                // For example, if selectedPackage is "a", app "a" gets true and app "b" gets null.
                // If selectedPackage is null, every app gets null, and false is never sent.
                AppPayload(packageName, AppInfo.label, versionCode, isSelected)
            }

        val apiResult = repository.sendManagedApps(
            appPayloads, replaceExisting
        )

        when (apiResult) {
            is ApiResult.Success -> {
                (apiResult.data as? ApiResponse.AppsSynced)?.let {
                    // The sync id is marked only when the success data is an AppsSynced response.
                    // Any other data type leaves the tracker untouched.
                    syncTracker.markSynced(it.syncId)
                }
            }
            is ApiResult.Failure -> {
                Log.e("SP.Spaces", "Failed on sent apps to cloud!")
            }
        }

        return apiResult
    }
}
