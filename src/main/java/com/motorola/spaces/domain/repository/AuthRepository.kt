/*
 * The signed-in state of this device's user against the app's auth server, and the calls that
 * change or check it.
 */
package com.motorola.spaces.domain.repository

import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.usecase.remote.SyncState
import kotlinx.coroutines.flow.Flow
import com.motorola.repository.model.remote.authentication.SignUpData

interface AuthRepository {

    /** Running while a user is signed in. */
    fun observeState(): Flow<SyncState>

    suspend fun isUserLogged(): Boolean

    suspend fun isAuthenticated(): Boolean

    suspend fun isLoggedOut(): Boolean

    /** Whether the remote features are available; a success carries an APIResponse.RemoteAvailability. */
    suspend fun getAvailability(): ApiResult

    suspend fun loginDevice(userName: String, password: String): ApiResult

    /** Checks an invitation token; a success carries an APIResponse.CheckInviteToken. */
    suspend fun verifyCredentials(email: String, token: String): ApiResult

    suspend fun getInvitedMember(email: String, token: String): ApiResult
    fun userSessionState(): Flow<SyncState>
    suspend fun signUpFederated(signUpRequest: SignUpData, userName: String, accountId: String): ApiResult
    suspend fun signUpInviteNoAdmin(inviteId: String, inviteCode: String): ApiResult
    suspend fun getFamilyMemberInviteData(familyId: String, memberId: String): ApiResult
    suspend fun loginControllerAccount(deviceName: String, region: String, token: String, id: Long?, url: String, phone: String): ApiResult
}
