// The Lenovo ID sign-in as the repositories see it: the account's token and details, and signing out.
package com.motorola.api.lenovoidauth

import com.motorola.repository.model.remote.LenovoIDTokenResult
import com.motorola.repository.model.remote.LenovoIDUserInfoResult

interface AuthDataSource {
    fun isMotoAccountAvailable(): Boolean

    suspend fun fetchToken(): LenovoIDTokenResult

    suspend fun logOut()

    suspend fun fetchUserDetails(): LenovoIDUserInfoResult

    // Names other callers use for the same calls.
    suspend fun fetchFederatedToken(): LenovoIDTokenResult = fetchToken()

    suspend fun signOut() = logOut()

    suspend fun getUserInfo(): LenovoIDUserInfoResult = fetchUserDetails()
}
