/*
 * Signs up an invited user when invoked. It gets a sign-up code and sends it with the email and
 * invite code to the remote repository. A sign-up response has its signed token, account and URL
 * stored locally. Failures, and unexpected response types after logging, are returned unchanged.
 */
package com.motorola.repository.repository

import android.util.Log
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.authentication.Account

internal class AuthenticationRepositoryImplSignUpInviteNoAdminClosure2(
    private val impl: AuthenticationRepositoryImpl,
    val email: String,
    val inviteCode: String
) : suspend () -> APIResult {

    override suspend fun invoke(): APIResult {
        val signUpCode = impl.inviteService.value.getSignUpCode()
        val result = impl.remoteRepository.signUpInvitedUser(email, inviteCode, signUpCode)
        if (result !is APIResult.Success) return result
        val response = result.response
        if (response !is APIResponse.SignUpInvitedFamilyMember) {
            Log.e("SP.Spaces", "Invalid response ${result.response}")
            return result
        }
        // Only the member name and email are known here, so the other Account fields stay null.
        val account = Account(response.familyMemberName, null, email, null, null)
        impl.signedTokenStore.value.saveSignedToken(response.signedToken)
        impl.familyRepository().saveAccount(account)
        impl.familyRepository().setCurrentMember(null)
        impl.urlService.value.saveUrl(response.url)
        return result
    }

}
