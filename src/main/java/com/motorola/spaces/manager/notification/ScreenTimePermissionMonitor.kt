package com.motorola.spaces.manager.notification

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.motorola.spaces.core.log.LogTags

/**
 * Helps to coordinate showing a notification to the user once they granted access to usage statistics permissions.
 */
class ScreenTimePermissionMonitor(
    private val grantedNotification: ScreenTimePermissionGrantedNotification
) {

    private val scope = CoroutineScope(Dispatchers.IO)

    private val permissionLiveData = MutableLiveData<Boolean>()

    fun monitorPermission(memberId: Long, isPermissionGranted: Boolean) {
        val hasActiveObservers = permissionLiveData.hasObservers()

        permissionLiveData.postValue(isPermissionGranted)

        val logTag = LogTags.level

        // Stop notifying if the UI is present
        val needsNotification = !hasActiveObservers && isPermissionGranted

        if (needsNotification) {
            scope.launch {
                grantedNotification.scheduleNotification(memberId)
            }
        }
    }
}
