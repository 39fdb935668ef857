package com.motorola.repository.repository

import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult

/**
 * Register the familyHub token for the given userId with the familyHub backend, and store the
 * token if the backend returned the token.
 */
internal class FamilyHubRepositoryImplPersistManagedFCMTokenClosure2(
    private val repository: FamilyHubRepositoryImpl,
    private val userId: Long,
    private val token: String,
) : suspend () -> APIResult {

    override suspend fun invoke(): APIResult {
        val pairingToken = repository.pairingTokenProvider.value.fetchToken()
        val result = repository.remoteDataSource.registerManagedToken(userId, pairingToken, token)
        // Store the token if it was returned in the response.
        if (result is APIResult.Success) {
            val response = result.response
            if (response is APIResponse.FamilyHubToken) {
                response.token?.apply {
                    repository.appUsageStore.value.storeToken(this)
                }
            }
        }
        return result
    }
}
