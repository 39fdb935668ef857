// On a provisioned device, a new screen-time limit from the family hub is stored and the monitoring service restarted on it (zero minutes blocks the device).
package com.motorola.spaces.manager.service.firebase

import android.content.Context
import android.content.Intent
import com.motorola.spaces.manager.provisioned.ManagedDeviceService
import com.motorola.spaces.manager.provisioned.UsageRepository
import com.motorola.spaces.manager.service.firebase.parser.FCMAction

class ProvisionedScreenTimeSubscriber(
    private val context: Context,
    private val usageRepository: UsageRepository,
) : FCMEventSubscriber {

    override fun onAction(action: FCMAction) {
        if (action is FCMAction.SetScreenTime) {
            usageRepository.setLimitMillis(action.minutes * 60_000L)
            context.stopService(Intent(context, ManagedDeviceService::class.java))
            context.startForegroundService(Intent(context, ManagedDeviceService::class.java))
        }
    }
}
