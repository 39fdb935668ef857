// The authentication server as the repositories see it: sign-in, sign-up, invitations, token refresh and availability.
package com.motorola.api.authentication

import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.authentication.SignUpData

interface AuthenticationDataSource {
    suspend fun loginManagedAccount(username: String, password: String): APIResult
    suspend fun signUpFederated(data: SignUpData, password: String): APIResult
    suspend fun loginControllerAccount(expiry: Long?, userName: String, password: String, sessionToken: String): APIResult
    suspend fun signUpInvitedUser(password: String, token: String, code: String): APIResult
    suspend fun getNewTokenMonitoredAccount(username: String, password: String): APIResult
    suspend fun checkServiceAvailability(password: String, token: String): APIResult
    suspend fun getInvitedFamilyMemberData(username: String, password: String): APIResult

    /** The provisioned device's login with its configured user and password. */
    suspend fun login(username: String, password: String): APIResult = loginManagedAccount(username, password)
}
