/*
 * A suspending no-argument function that, once invoked, fetches an invited family member's data
 * from the remote repository by member ID and invite code.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.remote.APIResult

internal class AuthenticationRepositoryImplGetFamilyMemberInviteDataClosure2(
    private val impl: AuthenticationRepositoryImpl,
    val memberId: String,
    val inviteCode: String
) : suspend () -> APIResult {

    override suspend fun invoke(): APIResult {
        return impl.remoteRepository.getInvitedFamilyMemberData(memberId, inviteCode)
    }
}
