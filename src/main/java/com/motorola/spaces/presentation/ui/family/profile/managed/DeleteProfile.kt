/*
 * Removes a managed member. When a device id is known, the device is deleted with both
 * disassociation flags set. Otherwise, or when that call returns null, the family member is
 * deleted by account id.
 */
package com.motorola.spaces.presentation.ui.family.profile.managed

import com.motorola.spaces.domain.model.remote.ApiResult
import tf.FamilyMemberState

suspend fun ProfileFamilyMemberManagedViewModel.deleteProfile(
    familyMemberState: FamilyMemberState,
) {
    var apiResultResponse : ApiResult? = null
    if(familyMemberState.deviceId != null) {
        apiResultResponse =
            familyHubRepository.deleteDevice(
                spaceOwnerMemberId = familyMemberState.deviceId,
                disassociateAccount = true,
                disassociateAccountType = true
            )
    }
    if(apiResultResponse == null) {
        apiResultResponse =
            familyHubRepository.deleteFamilyMember(familyMemberState.accountInfo.id)
    }

    // Only Success sets the success flag. A network error posts NetworkError, and anything else
    // logs and posts Error.
    if (apiResultResponse is ApiResult.Success) {
        mutableSuccess.postValue(true)
    } else if (apiResultResponse == ApiResult.ApiResultNetworkError ) {
        mutableEvent.postValue(
            PlayStoreState.NetworkError
        )
    } else {
        logError("Failure")
    }
}
