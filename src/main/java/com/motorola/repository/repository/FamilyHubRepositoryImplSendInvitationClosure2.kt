/*
 * Sends an invitation built from the captured invitee details. Only when the result is Success
 * does it refresh all members, and it returns that same result either way.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.SendInvitationBody

internal class FamilyHubRepositoryImplSendInvitationClosure2(
    private val repository: FamilyHubRepositoryImpl,
    private val emailAddress: String,
    private val firstName: String?,
    private val lastName: String?,
    private val countryCode: String,
    private val isNew: Boolean,
    private val profilePictureOID: String?,
) : suspend () -> APIResult {

    override suspend fun invoke(): APIResult {
        // The first five arguments are positional, so their order must match the body's
        // constructor; only profilePictureOID is named.
        val inviteBody = SendInvitationBody(
            emailAddress,
            firstName,
            lastName,
            countryCode,
            isNew,
            profilePictureOID = profilePictureOID
        )
        val response = repository.remoteDataSource.sendInvitation(inviteBody)
        // Any non-Success result skips the refresh.
        if (response is APIResult.Success) {
            repository.memberFetcher.fetchAllMembers()
        }
        return response
    }
}
