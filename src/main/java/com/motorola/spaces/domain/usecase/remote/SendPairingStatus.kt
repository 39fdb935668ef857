/*
 * Forwards a pairing id and step name to the family repository's status notification and returns
 * nothing to the caller.
 */
package com.motorola.spaces.domain.usecase.remote

import android.util.Log
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository

/**
 * Send pairing status to Cloud
 *
 * A failed request is only logged.
 */
class SendPairingStatus(
    private val cloudRepository: FamilyRepository,
) {

    suspend operator fun invoke(pairingId: String, statusStep: String) {
        val status = cloudRepository.notifyPairingStatus(pairingId, statusStep)
        // Every non-Success ApiResult gets the same log line, with no retry or exception.
        if (status !is ApiResult.Success) {
            Log.e("SP.Spaces", "Pairing status couldn't be sent to cloud.")
        }
    }
}
