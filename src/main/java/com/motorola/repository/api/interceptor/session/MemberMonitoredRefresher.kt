/*
 * Refreshes a monitored member's session with up to three calls: a family hub token refresh keyed
 * by device hash, then, only if that fails, a new auth token requested by email, then one more hub
 * refresh. A missing email or hash gives a local 404 failure without calling the server.
 */
package com.motorola.repository.api.interceptor.session

import android.util.Log
import com.motorola.api.authentication.AuthenticationDataSource as AuthTokenService
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import org.koin.core.component.inject

internal class MemberMonitoredRefresher : SessionRefresher() {

    private val authTokenService: AuthTokenService by inject()
    private val tokenProvider: TokenProvider by inject()

    override suspend fun refresh(): APIResult {

        val familyHubUpdateResult = tryUpdateFamilyHubToken()
        if (familyHubUpdateResult is APIResult.Success) {
            return familyHubUpdateResult
        }

        // The family hub token could not be refreshed: renew the auth token and try once more.
        val authTokenResult = tryUpdateAuthToken()
        if (authTokenResult is APIResult.Success) {
            // The second hub attempt's result is returned as is, with no further retry.
            return tryUpdateFamilyHubToken()
        }

        // When auth renewal fails, its failure is reported instead of the first hub failure.
        return authTokenResult
    }

    private suspend fun tryUpdateAuthToken(): APIResult {
        val memberEmail = account.email
        if (memberEmail == null) {
            Log.e("SP.Spaces", "Monitored member without email to refresh the session")
            return APIResult.Failure(404)
        }

        val deviceToken = tokenProvider.fetchToken()

        val result = authTokenService.getNewTokenMonitoredAccount(memberEmail, deviceToken)
        return if (result is APIResult.Success && result.response is APIResponse.AuthToken) {
            // Only an AuthToken response is saved; a Success with another response type is logged
            // but still returned as Success, so refresh goes on to retry the hub call.
            tokenService.saveAuthToken(result.response.token)
            result
        } else {
            Log.e("SP.Spaces", "Fail to refresh AuthToken, fail:$result")
            result
        }
    }

    private suspend fun tryUpdateFamilyHubToken(): APIResult {
        val memberHash = account.deviceHash

        if (memberHash == null) {
            Log.e("SP.Spaces", "Monitored member without device hash to refresh the session")
            return APIResult.Failure(404)
        }

        val pairingToken = fcmService.fetchToken()

        val result = deviceStore.refreshFamilyHubToken(memberHash, pairingToken)
        return if (result is APIResult.Success && result.response is APIResponse.FamilyHubToken) {
            // These updates run only for a FamilyHubToken response; a Success of another type is
            // logged yet makes refresh return at once without renewing the auth token.
            updatePushToken(result.response)
            updateDeviceHash(result.response)
            updateFcmToken(pairingToken)
            result
        } else {
            Log.e("SP.Spaces", "Fail to refresh FH token, fail:$result")
            result
        }
    }

}
