// A member's usage-access change reported by push reaches the permission monitor, which notifies when access was granted.
package com.motorola.spaces.manager.service.firebase

import com.motorola.spaces.manager.notification.ScreenTimePermissionMonitor
import com.motorola.spaces.manager.service.firebase.parser.FCMAction

class PermissionEventSubscriber(private val permissionMonitor: ScreenTimePermissionMonitor) : FCMEventSubscriber {

    override fun onAction(action: FCMAction) {
        if (action is FCMAction.ScreenTimePermissionChanged) {
            permissionMonitor.monitorPermission(action.familyMemberId, action.isPermissionSet)
        }
    }
}
