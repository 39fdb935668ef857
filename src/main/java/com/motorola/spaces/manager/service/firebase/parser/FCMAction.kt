// What a push message asks this device to do, as FCMMessageParser reads it from the message's "action".
package com.motorola.spaces.manager.service.firebase.parser

import com.motorola.spaces.manager.notification.geofence.GeofenceEvent
import messages.SubscriptionMessage

sealed class FCMAction {
    data class TwoFactorLogin(val signInUUID: String) : FCMAction()
    object UpdateLocation : FCMAction()
    data class NewLocationAvailable(val familyMemberId: Long, val deviceId: Long?) : FCMAction()
    data class SetScreenTime(val minutes: Int) : FCMAction()
    object EditScreenTimeWeekly : FCMAction()
    data class SetScreenTimeWeekly(
        val targetRecipient: Long,
        val name: String,
        val minutes: Int,
        val monday: Boolean,
        val tuesday: Boolean,
        val wednesday: Boolean,
        val thursday: Boolean,
        val friday: Boolean,
        val saturday: Boolean,
        val sunday: Boolean,
    ) : FCMAction()
    data class DisconnectFamilyMember(val targetRecipient: Long) : FCMAction()
    data class DeleteFamilyMember(val familyMemberId: Long) : FCMAction()
    data class FamilyMemberRemoved(val familyMemberId: Long) : FCMAction()
    data class DeviceRemoved(val deviceId: Long) : FCMAction()
    data class FamilyMemberAffected(val familyMemberId: Long) : FCMAction()
    data class PairingComplete(val deviceId: Long) : FCMAction()
    object AppStatusUpdated : FCMAction()
    object LocationAlertChanged : FCMAction()
    data class SetBonusTime(val minutes: Int) : FCMAction()
    data class ScreenTimePermissionNotSet(val targetRecipient: Long) : FCMAction()
    data class ScreenTimePermissionChanged(val familyMemberId: Long, val isPermissionSet: Boolean) : FCMAction()
    object SetBedTime : FCMAction()
    object DeleteBedTime : FCMAction()
    data class LocationEvent(val familyMemberId: Long, val deviceId: Long?, val events: List<GeofenceEvent>) : FCMAction()
    data class Subscription(val message: SubscriptionMessage, val targetRecipient: Long) : FCMAction()
    data class UpdateDeviceInfo(val familyMemberId: Long, val hasRootPrivilege: Boolean) : FCMAction()
    data class NewAppInstalled(val appNames: List<String>, val familyMemberId: Long) : FCMAction()
    data class LocationChanged(val locationId: Long) : FCMAction()
    data class LocationDeleted(val locationId: Long) : FCMAction()
    data class LocationPermissionOff(val isLocationPermissionOff: Boolean, val familyMemberName: String) : FCMAction()
    data class DeviceCheckedOut(val deviceName: String, val deviceId: Long) : FCMAction()
    object UnknownAction : FCMAction()
}
