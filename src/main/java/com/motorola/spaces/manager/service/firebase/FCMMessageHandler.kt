// Does what a parsed push message asks: family changes reach the family fetcher, subscription changes the subscription manager, a member's usage permission the permission monitor.
package com.motorola.spaces.manager.service.firebase

import com.motorola.repository.datafetcher.FamilyChangeSubject
import com.motorola.spaces.manager.notification.ScreenTimePermissionMonitor
import com.motorola.spaces.manager.service.firebase.parser.FCMAction
import com.motorola.spaces.manager.subscriptions.SubscriptionManager

class FCMMessageHandler(
    private val familyChangeSubject: FamilyChangeSubject,
    private val subscriptionManager: SubscriptionManager,
    private val permissionMonitor: ScreenTimePermissionMonitor,
) {

    fun handle(action: FCMAction) {
        when (action) {
            is FCMAction.FamilyMemberAffected -> familyChangeSubject.onFamilyMemberUpdated(action.familyMemberId)
            is FCMAction.FamilyMemberRemoved -> familyChangeSubject.onFamilyMemberRemoved(action.familyMemberId)
            is FCMAction.DeleteFamilyMember -> familyChangeSubject.onFamilyMemberRemoved(action.familyMemberId)
            is FCMAction.DeviceRemoved -> familyChangeSubject.onDeviceRemoved(action.deviceId)
            is FCMAction.DeviceCheckedOut -> familyChangeSubject.onDeviceRemoved(action.deviceId)
            is FCMAction.PairingComplete -> familyChangeSubject.onProvisioningCompleted(action.deviceId)
            is FCMAction.UpdateDeviceInfo -> familyChangeSubject.onFamilyMemberUpdated(action.familyMemberId)
            is FCMAction.Subscription -> subscriptionManager.handleNotification(action.message)
            is FCMAction.ScreenTimePermissionChanged ->
                permissionMonitor.monitorPermission(action.familyMemberId, action.isPermissionSet)
            else -> Unit
        }
    }
}
