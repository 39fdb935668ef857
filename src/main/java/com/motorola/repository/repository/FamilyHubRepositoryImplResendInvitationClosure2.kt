/*
 * Builds an invitation body from the captured email, country phone code and manager profile id,
 * and sends it through the remote data source on each invoke.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.SendInvitationBody

internal class FamilyHubRepositoryImplResendInvitationClosure2(
    private val managerProfileId: Long,
    private val repository: FamilyHubRepositoryImpl,
    private val email: String,
    private val countryCode: String,
) : suspend () -> APIResult {

    override suspend fun invoke(): APIResult {
        // Fields not named here keep the body's default values.
        val inviteBody = SendInvitationBody(
            email = email,
            countryPhoneCode = countryCode,
            managerProfileId = managerProfileId
        )
        return repository.remoteDataSource.sendInvitation(inviteBody)
    }
}
