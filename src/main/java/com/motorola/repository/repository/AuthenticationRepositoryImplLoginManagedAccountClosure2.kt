/*
 * Runs a managed-account login when invoked. A non-success result is logged and returned
 * unchanged. A success has its login response handed to finishLogin before being returned.
 */
package com.motorola.repository.repository

import android.util.Log
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult

internal class AuthenticationRepositoryImplLoginManagedAccountClosure2(
    private val impl: AuthenticationRepositoryImpl,
    val userName: String,
    val password: String
) : suspend () -> APIResult {

    override suspend fun invoke(): APIResult {
        val result = impl.remoteRepository.login(userName, password)
        if (result !is APIResult.Success) {
            Log.e("SP.Spaces", "loginManagedAccount, fail: result=$result")
            return result
        }
        // finishLogin completes before the result is returned, so a caller sees Success only after
        // that step.
        impl.finishLogin(result.response as APIResponse.Login)
        return result
    }
}
