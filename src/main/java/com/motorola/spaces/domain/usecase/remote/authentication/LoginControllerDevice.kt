/*
 * Logs a device in, then updates its family hub token, and if that update fails because the
 * account is not subscribed, subscribes it again as the recovery path. Each step returns early, so
 * the caller gets the ApiResult of the last step attempted. Failures are logged with the request's
 * email before they are returned.
 */
package com.motorola.spaces.domain.usecase.remote.authentication

import android.util.Log
import javax.inject.Inject
import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import request.LoginRequest
import com.motorola.spaces.domain.model.remote.ApiResult
import shortcut.ShortcutStateHolder

class LoginControllerDevice @Inject constructor(
    private val authRepository: AuthRepository,
    private val subscribeController: SubscribeController,
    private val deviceRepository: FamilyRepository,
) {
    suspend operator fun invoke(request: LoginRequest): ApiResult {
        val loginResult = authRepository.login(
            request.businessId,
            request.iccid,
            request.email,
            request.phoneNumber,
            request.transferDeviceType,
            request.transferTicketId,
        )
        // Any non-success login result ends the flow before the token update is attempted.
        if (loginResult !is ApiResult.Success) {
            Log.e(
                "SP.Spaces",
                "LoginControllerDevice, failed to log in email=${request.email}, " +
                        "isInvitedUser=${request.isInvitedUser}, loginResult=$loginResult"
            )
            return loginResult
        }

        val deviceResult = deviceRepository.updateFamilyHubToken(request.forceRefresh)
        if (deviceResult is ApiResult.Success) {
            return deviceResult
        }

        // A failed token update is checked for the recoverable case before it is returned.
        return handleUpdateFamilyHubTokenFail(
            result = deviceResult,
            email = request.email,
            phoneNumber = request.phoneNumber,
            isInvitedUser = request.isInvitedUser
        )
    }

    /**
     * Takes a token update result that was not Success and either recovers from it by subscribing
     * or returns it as it is.
     */
    private suspend fun handleUpdateFamilyHubTokenFail(
        result: ApiResult,
        email: String,
        phoneNumber: Long?,
        isInvitedUser: Boolean
    ): ApiResult {
        // Only this error is recovered from, by subscribing the account again
        if (result is ApiResult.ApiResultError &&
            ShortcutStateHolder.NotSubscribed in result.errors
        ) {
            // On success, SubscribeController also updates the token again but ignores that
            // update's result, so a Success here reflects the subscription alone.
            val subscribeResult = subscribeController(isInvitedUser)
            if (subscribeResult is ApiResult.Success) {
                return subscribeResult
            }
            Log.e(
                "SP.Spaces",
                "handleUpdateFamilyHubTokenFail, failed to execute subscription to update " +
                        "token account: email=$email, phoneNumber=$phoneNumber, result=$subscribeResult"
            )
            return subscribeResult
        } else {
            // Every other failure, including any result that is not an ApiResultError, is logged
            // and returned unchanged.
            Log.e(
                "SP.Spaces",
                "handleUpdateFamilyHubTokenFail, failed to update family hub token: email=$email, isInvitedUser=$isInvitedUser,familyHubResult=$result"
            )
            return result
        }
    }

}
