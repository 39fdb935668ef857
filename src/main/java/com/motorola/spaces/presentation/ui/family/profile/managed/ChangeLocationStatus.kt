/*
 * Turns location services on or off for a managed member and reports the outcome through the view
 * model's event stream. The device id is tried first when one is known, and the account id is used
 * as a fallback.
 */
package com.motorola.spaces.presentation.ui.family.profile.managed

import com.motorola.spaces.domain.model.remote.ApiResult
import tf.FamilyMemberState

suspend fun ProfileFamilyMemberManagedViewModel.changeLocationStatus(
    familyMemberState: FamilyMemberState,
    locationServicesStatus: Boolean
) {
    var apiResultResponse : ApiResult? = null
    if(familyMemberState.deviceId != null) {
        apiResultResponse =
            familyHubRepository.setLocationEnabled(
                memberId = familyMemberState.deviceId,
                enabled = locationServicesStatus
            )
    }
    // Null here means either there was no device id or the device call itself returned null; both
    // cases go to the account-id call.
    if(apiResultResponse == null) {
        apiResultResponse =
            familyHubRepository.setLocationEnabled(
                deviceId = familyMemberState.accountInfo.id,
                enabled = locationServicesStatus
            )
    }

    // Success posts nothing. A network error posts NetworkError, and every other result, including
    // a still-null one, goes through logError, which posts Error.
    if (apiResultResponse is ApiResult.Success) {
        // Nothing to update on success
    } else if (apiResultResponse is ApiResult.ApiResultNetworkError) {
        mutableEvent.postValue(
            PlayStoreState.NetworkError
        )
    } else if (apiResultResponse is ApiResult.ApiResultError) {
        logError("Failure")
    } else {
        logError("Failure")
    }
}
