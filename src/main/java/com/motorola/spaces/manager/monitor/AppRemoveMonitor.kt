package com.motorola.spaces.manager.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import u5.PackageSpaceLookup
import u5.SpaceStore
import y4.LogConfig

/**
 * This class monitors when an APK is removed to update the spaces in case the apk is included on
 * them. The removed package is dropped from every space that uses it and the space is saved again.
 */
class AppRemoveMonitor : BroadcastReceiver(), KoinComponent {
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val packageSpaceLookup: PackageSpaceLookup by inject()
    private val spaceStore: SpaceStore by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        val TAG = LogConfig.tag

        val DEBUG = LogConfig.isDebug
        if(DEBUG) Log.d(TAG, "onReceive $intent")
        val action = intent?.action
        if ((Intent.ACTION_PACKAGE_REMOVED == action && intent?.getBooleanExtra(Intent.EXTRA_REPLACING, false) != true) || Intent.ACTION_PACKAGE_FULLY_REMOVED == action) {
            val packageName = intent?.data?.schemeSpecificPart
            if(DEBUG) Log.d(TAG, "Removed application: $packageName")

            packageName?.takeIf { it.isNotBlank() }?.let { safePackage ->
                scope.launch {
                    val listTmp = packageSpaceLookup.repository.findSpacesUsingPackage(safePackage)
                    if(DEBUG) Log.d(TAG, "Spaces there were using the removed package: $listTmp")

                    listTmp.forEach { space ->
                        // Keep every package of the current Space except the removed one
                        val newPackages = space.apps.filter { it != safePackage }

                        // Create a new Space object with the updated package list
                        val updatedSpace = space.copy(apps = newPackages)

                        // Save the updated Space back into the repository
                        spaceStore.update(updatedSpace)
                    }
                }
            }
        }
    }
}
