package com.motorola.api.familyhub

import com.motorola.api.familyhub.model.request.UpdateMemberBody
import retrofit2.Response as ApiEnvelope

/**
 * Sends the new names of a member; yields null when there is no token or no service.
 */
internal class FamilyHubDataSourceImplUpdateMemberAccountClosure2(
    val memberId: Long,
    val dataSource: FamilyHubDataSourceImpl,
    val firstName: String,
    val lastName: String
) : suspend () -> ApiEnvelope<*>? {

    override suspend fun invoke(): ApiEnvelope<*>? {
        val accountToken = dataSource.tokenProvider.getFamilyHubToken() ?: return null
        val familyHub = dataSource.serviceProvider.getDeviceService() ?: return null

        return familyHub.updateMember(
            accountToken,
            memberId,
            UpdateMemberBody(
                firstName,
                lastName
            )
        )
    }
}
