/*
 * Signs an account up and then subscribes it, stopping at the first step that does not succeed and
 * returning that step's ApiResult.
 */
package com.motorola.spaces.domain.usecase.remote.authentication

import android.util.Log
import javax.inject.Inject
import com.motorola.spaces.domain.repository.AuthRepository
import request.SignUpRequest
import com.motorola.spaces.domain.model.remote.ApiResult

class FederatedSignUp @Inject constructor(
    private val authRepository: AuthRepository,
    private val subscribeController: SubscribeController,
) {
    suspend operator fun invoke(
        signUpRequest: SignUpRequest,
        transferTicketId: String?,
        isInvitedUser: Boolean,
        tag: String
    ): ApiResult {
        val signUpResult = authRepository.signUp(signUpRequest, transferTicketId, tag)
        // A failed sign-up is returned unchanged, with no subscription attempt and no logging.
        if (signUpResult !is ApiResult.Success) {
            return signUpResult
        }

        // isInvitedUser becomes SubscribeController's sync flag.
        val subscribeResult = subscribeController(isInvitedUser)
        if (subscribeResult is ApiResult.Success) {
            return subscribeResult
        }
        // Only a failed subscription is logged, and its failure result is still returned to the
        // caller.
        Log.e(
            "SP.Spaces",
            "FederatedSignUp, failed to subscribe email=${signUpRequest.email}, " +
                    "isInvitedUser=$isInvitedUser, subscribeResult=$subscribeResult"
        )
        return subscribeResult
    }
}
