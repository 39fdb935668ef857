/*
 * Requests a family hub token from the remote source and returns the result. On success it also
 * stores the returned token and device hash through the repository.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult

internal class FamilyHubRepositoryImplGetFamilyHubTokenClosure2(
    private val repository: FamilyHubRepositoryImpl,
    private val familyId: Long?,
    private val accountHash: String?,
    private val forceRefresh: Boolean,
) : suspend () -> APIResult {
    override suspend fun invoke(): APIResult {
        // familyId takes priority over forceRefresh. When familyId is null and forceRefresh is
        // false, the device hash from the stored account info is sent instead.
        val result = when {
            familyId != null -> repository.remoteDataSource.requestFamilyHubToken(familyId = familyId, accountHash = accountHash)
            forceRefresh -> repository.remoteDataSource.requestFamilyHubToken(forceRefresh = true)
            else -> repository.remoteDataSource.requestFamilyHubToken(deviceHash = repository.accountStore.getAccountInfo().deviceHash)
        }

        if (result is APIResult.Success) {
            // The cast assumes that a Success here always holds a FamilyHubToken; any other
            // response type throws.
            val apiResp = result.response as APIResponse.FamilyHubToken

            // A null token or device hash is skipped, so the value already stored stays as it is.
            // A failed result is returned without saving anything.
            apiResp.token?.let {
                repository.appUsageStore.updateFamilyHubToken(it)
            }
            apiResp.deviceHash?.let {
                repository.updateDeviceHash(it)
            }
        }
        return result
    }
}
