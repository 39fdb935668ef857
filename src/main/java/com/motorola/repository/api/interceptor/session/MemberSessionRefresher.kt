/*
 * Restores a member's session by refreshing the family hub token for the account's device hash. If
 * that fails, it fetches a federated token, logs in with it and tries the refresh once more. The
 * helpers log failures under the "SP.Spaces" tag and return an APIResult instead of throwing, so
 * the caller of refresh gets the last result produced.
 */
package com.motorola.repository.api.interceptor.session

import android.util.Log
import com.motorola.api.lenovoidauth.AuthDataSource as LenovoIdTokenApi
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.LenovoIDTokenResult
import java.net.HttpURLConnection
import com.motorola.billingclient.lenovoid.errors.LenovoIDError as LenovoIdError
import org.koin.core.component.inject

class MemberSessionRefresher : SessionRefresher() {
    /**
     * Both APIs are Koin lazy delegates, resolved on first use.
     */
    private val federatedLoginApi: FederatedLoginApi by inject()
    private val lenovoIdTokenApi: LenovoIdTokenApi by inject()

    // Falls back to a federated login and retries the token update only when that login succeeds.
    override suspend fun refresh(): APIResult {
        // If the update fails again after a successful login, that failure is returned as is, with
        // no further retry.
        return tryUpdateFamilyHubToken()
            .takeIf { it is APIResult.Success }
            ?: tryLoginFederatedAccount().let { loginResult ->
                if (loginResult is APIResult.Success) tryUpdateFamilyHubToken() else loginResult
            }
    }

    private suspend fun tryLoginFederatedAccount(): APIResult {
        // A token success leads to a login, a network error becomes ConnectionFailure, and any
        // other error becomes HTTP 400. A result of neither type becomes Failure(-1).
        return when (val tokenResult = lenovoIdTokenApi.fetchFederatedToken()) {
            is LenovoIDTokenResult.Success -> {
                federatedLoginApi.federatedLogin(
                    null,
                    null,
                    null,
                    tokenResult.tokenResponse.lenovoIdToken
                ).also { loginResult ->
                    if (loginResult is APIResult.Success &&
                        loginResult.response is APIResponse.Login
                    ) {
                        // The signed token is saved only when the success carries a Login
                        // response. A success with another response type is logged as a failure
                        // but still returned.
                        tokenService.save(loginResult.response.signedToken)
                    } else {
                        Log.e("SP.Spaces", "Fail to login, fail:$loginResult")
                    }
                }
            }
            is LenovoIDTokenResult.Failure -> {
                Log.e(
                    "SP.Spaces",
                    "Fail to fetch federated token, fail:$tokenResult"
                )
                when (tokenResult.lenovoIDError) {
                    LenovoIdError.NETWORK_ERROR -> {
                        APIResult.ConnectionFailure
                    }
                    else -> {
                        APIResult.Failure(HttpURLConnection.HTTP_BAD_REQUEST)
                    }
                }
            }
            else -> APIResult.Failure(-1)
        }
    }

    private suspend fun tryUpdateFamilyHubToken(): APIResult {
        // Without a device hash, no refresh is attempted and HTTP 404 is returned.
        val deviceHash = account.deviceHash
        return if (deviceHash != null) {
            val pushToken = fcmService.fetchFcmToken()
            deviceStore.refreshToken(
                deviceHash,
                pushToken
            ).also { refreshResult ->
                if (refreshResult is APIResult.Success &&
                    refreshResult.response is APIResponse.FamilyHubToken
                ) {
                    // These three updates run only when the refresh succeeded with a
                    // FamilyHubToken response. The FCM token stored is the one fetched just before
                    // the request.
                    updatePushToken(refreshResult.response)
                    updateDeviceHash(refreshResult.response)
                    updateFcmToken(pushToken)
                } else {
                    Log.e("SP.Spaces", "Fail to refresh FH token, fail:$refreshResult")
                }
            }
        } else {
            Log.e("SP.Spaces", "Admin member without device hash to refresh the session")
            APIResult.Failure(HttpURLConnection.HTTP_NOT_FOUND)
        }
    }
}
