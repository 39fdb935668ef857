/*
 * Refreshes a managed device's session by sending the owner's id, a device token and a pairing
 * token to the device store. The pairing token and the push token are stored only when the server
 * answers with a family hub token.
 */
package com.motorola.repository.api.interceptor.session

import android.util.Log
import com.motorola.repository.model.FamilyMember
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import org.koin.core.component.inject

internal class ManagedSessionRefresher(
    private val deviceOwner: FamilyMember
) : SessionRefresher() {

    private val tokenProvider: TokenProvider by inject()
    private val hubService: PairingStore by inject()

    override suspend fun refresh(): APIResult {
        val deviceToken = tokenProvider.fetchToken()
        val pairingToken = hubService.fetchToken()

        val result = deviceStore.refreshSession(deviceOwner.id, deviceToken, pairingToken)

        // A Success that carries any other response type is also treated as a failure, but the
        // result is still returned unchanged.
        if (result !is APIResult.Success || result.response !is APIResponse.FamilyHubToken) {
            Log.e("SP.Spaces", "Fail to refresh managed session, fail:$result")
        } else {
            // A null pairing token is skipped rather than saved.
            pairingToken?.let { hubService.saveToken(it) }
            updatePushToken(result.response)
        }

        return result
    }
}
