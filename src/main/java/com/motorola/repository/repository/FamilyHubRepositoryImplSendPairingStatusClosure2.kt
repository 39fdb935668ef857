/*
 * Forwards the captured pairing status string to the remote data source on invoke and returns its
 * result unchanged.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult

internal class FamilyHubRepositoryImplSendPairingStatusClosure2(
    private val repository: FamilyHubRepositoryImpl,
    private val status: String,
) : suspend () -> APIResult {

    override suspend fun invoke(): APIResult =
        repository.remoteDataSource.sendPairingStatus(status)
}
