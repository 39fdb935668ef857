/*
 * Runs the manager's startup checks in a coroutine. When initial is true, it recovers a space at
 * once if the display manager reports a connection; otherwise it registers the recovery display
 * listener. Then it stops the space if the lid state is 0 on the initial run, or whenever the
 * unwanted-behavior setting is on. In that second case, with biometrics enabled and this app an
 * active device admin, it also locks the screen.
 */
package com.motorola.spaces.manager.spacemanager

import com.motorola.spaces.core.extensions.DeviceAdminHelper
import android.content.ComponentName
import android.util.Log
import com.motorola.spaces.manager.authentication.getEnabled
import com.motorola.spaces.core.receiver.DeviceAdminReceiverImpl
import kotlinx.coroutines.CoroutineScope

internal class SpaceManagerInitializeManagerClosure3(
    private val initial: Boolean,
    private val spaceManager: SpaceManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (initial) {
            if (spaceManager.displayManager.isConnected()) {
                spaceManager.recoverSpaceIfNeeded()
            } else {
                spaceManager.displayManager.register(spaceManager.displayListenerForRecovery)
            }
        }

        val lidState = spaceManager.lidStateMonitor.state
        val unwantedBehavior = spaceManager.settingsStore.unwantedBehavior
        Log.i(
            "SP.Spaces",
            "Initial lid state: $lidState - unwantedBehavior: $unwantedBehavior"
        )
        // && binds tighter than ||, so unwantedBehavior alone is enough, while lid state 0 counts
        // only when initial is true.
        if (lidState == 0 && initial || unwantedBehavior) {
            spaceManager.setSpaceStopped.invoke()
            val biometricEnabled = spaceManager.biometricAuthentication.getEnabled()
            if (unwantedBehavior && biometricEnabled) {
                val name = ComponentName(spaceManager.context, DeviceAdminReceiverImpl::class.java)
                // lockNow requires an active device admin, so the admin check comes first.
                if (DeviceAdminHelper.getDevicePolicyManager(spaceManager.context).isAdminActive(name)) {
                    DeviceAdminHelper.getDevicePolicyManager(spaceManager.context).lockNow()
                }
            }
        }
    }
}
