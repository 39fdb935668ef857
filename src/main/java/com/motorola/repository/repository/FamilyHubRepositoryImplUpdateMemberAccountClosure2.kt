/*
 * Runs as a suspend callable that sends a member's new email and phone number to the family hub
 * data source and, only when that succeeds, clears the connected devices and refetches the member.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.remote.APIResult

internal class FamilyHubRepositoryImplUpdateMemberAccountClosure2(
    private val memberId: Long,
    private val repository: FamilyHubRepositoryImpl,
    private val email: String,
    private val phoneNumber: String,
) : suspend () -> APIResult {

    /**
     * Both branches return the data source's own result object, so callers see exactly what the
     * update call produced.
     */
    override suspend fun invoke(): APIResult {
        val updateUserAccount: APIResult =
            repository.familyHubDataSource.updateMemberAccount(memberId, email, phoneNumber)

        if (updateUserAccount !is APIResult.Success) {
            return updateUserAccount
        }
        // A successful update invalidates the connected devices and the cached member.
        repository.deviceSessionStore.clearConnectedDeviceList()
        repository.memberFetcher.fetchMember(memberId)
        return updateUserAccount
    }
}
