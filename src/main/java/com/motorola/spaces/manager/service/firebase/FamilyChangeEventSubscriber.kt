// Family-change push messages (a member updated or removed, a device removed or provisioned) reach the family fetcher, which fetches the family again.
package com.motorola.spaces.manager.service.firebase

import com.motorola.repository.datafetcher.FamilyChangeSubject
import com.motorola.spaces.manager.service.firebase.parser.FCMAction

class FamilyChangeEventSubscriber(private val familyChangeSubject: FamilyChangeSubject) : FCMEventSubscriber {

    override fun onAction(action: FCMAction) {
        when (action) {
            is FCMAction.FamilyMemberAffected -> familyChangeSubject.onFamilyMemberUpdated(action.familyMemberId)
            is FCMAction.UpdateDeviceInfo -> familyChangeSubject.onFamilyMemberUpdated(action.familyMemberId)
            is FCMAction.FamilyMemberRemoved -> familyChangeSubject.onFamilyMemberRemoved(action.familyMemberId)
            is FCMAction.DeleteFamilyMember -> familyChangeSubject.onFamilyMemberRemoved(action.familyMemberId)
            is FCMAction.DeviceRemoved -> familyChangeSubject.onDeviceRemoved(action.deviceId)
            is FCMAction.DeviceCheckedOut -> familyChangeSubject.onDeviceRemoved(action.deviceId)
            is FCMAction.PairingComplete -> familyChangeSubject.onProvisioningCompleted(action.deviceId)
            else -> Unit
        }
    }
}
