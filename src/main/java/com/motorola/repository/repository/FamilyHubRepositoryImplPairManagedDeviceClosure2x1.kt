/*
 * Checks a pairing code for a child device with the remote source. Only on success does it save
 * the pairing signature and the signed token from the response.
 */
package com.motorola.repository.repository

import android.util.Log

import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.PairingCodeVerificationBody

internal class FamilyHubRepositoryImplPairManagedDeviceClosure2x1(
    private val repository: FamilyHubRepositoryImpl,
    private val pairingCode: String,
    private val childDeviceId: String,
    private val signature: String,
) : suspend () -> APIResult {
    override suspend fun invoke(): APIResult {

        val result = repository.remoteDataSource.verifyPairingCode(
            PairingCodeVerificationBody(
                pairingCode,
                childDeviceId,
                signature
            )
        )
        // Any result other than Success is logged and returned before anything is saved.
        if (result !is APIResult.Success) {
            Log.e("SP.Spaces", "loginAccount, fail: result=$result")
            return result
        }

        // The cast assumes a Success holds a Pairing response. The signature is saved first, then
        // the signed token.
        val succeed = result.response as APIResponse.Pairing

        repository.deviceHashProvider.savePairing(signature)
        repository.appUsageStore.saveToken(succeed.signedToken)

        return result
    }
}
