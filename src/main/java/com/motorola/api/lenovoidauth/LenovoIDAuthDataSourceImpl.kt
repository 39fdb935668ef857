/*
 * Adapts a remote client to the AuthDataSource interface. Each call goes straight to the client,
 * and token and user-info results are turned into repository success or failure results. Failures
 * are logged under the "SP.Spaces" tag before this conversion. The class keeps no state of its
 * own, so its methods need no particular call order.
 */
package com.motorola.api.lenovoidauth

import android.util.Log

import com.motorola.spaces.auth.lenovoid.LenovoIdResult.LenovoIdFailure
import com.motorola.spaces.auth.lenovoid.LenovoIdResult.LenovoIdSuccess
import com.motorola.spaces.auth.lenovoid.FetchResult.TokenFailure
import com.motorola.spaces.auth.lenovoid.FetchResult.TokenSuccess

import com.motorola.repository.model.remote.LenovoIDTokenResult
import com.motorola.repository.model.remote.LenovoIDUserInfoResult
import com.motorola.repository.model.remote.lenovoidauth.TokenResponse
import com.motorola.repository.model.remote.lenovoidauth.UserInfoResponse

import com.motorola.api.lenovoidauth.AuthDataSource

import com.motorola.api.lenovoidauth.TokenMapper
import com.motorola.api.lenovoidauth.UserInfoMapper

import com.motorola.api.lenovoidauth.LenovoIdClient2

class LenovoIDAuthDataSourceImpl(
    private val remoteDataSource: LenovoIdClient2,
    private val tokenMapper: TokenMapper,
    private val userInfoMapper: UserInfoMapper,
) : AuthDataSource {
    /**
     * Delegates with no caching, so every call asks the client again.
     */
    override fun isMotoAccountAvailable(): Boolean =
        remoteDataSource.isMotoAccountAvailable()

    override suspend fun fetchToken(): LenovoIDTokenResult {
        val result = remoteDataSource.fetchToken()
        // Logging happens before mapping, so each failure is logged once and its error is still
        // passed on unchanged in the Failure result.
        if (result is TokenFailure) {
            Log.e("SP.Spaces", "LenovoID authentication failure: ${result.error}")
        }
        // map the remote token result to the repository model
        return when (result) {
            is TokenSuccess -> LenovoIDTokenResult.Success(
                TokenResponse(result.data.accessToken, result.data.expiresIn)
            )
            is TokenFailure -> LenovoIDTokenResult.Failure(result.error)
        }
    }

    /**
     * Only delegates, because this class holds nothing that needs clearing.
     */
    override suspend fun logOut() {
        remoteDataSource.logOut()
    }

    override suspend fun fetchUserDetails(): LenovoIDUserInfoResult {
        val result = remoteDataSource.fetchUserInfo()
        // This follows the same log-then-map pattern as fetchToken, and the when expression covers
        // both result cases.
        if (result is LenovoIdFailure) {
            Log.e("SP.Spaces", "LenovoID fetch user failure: ${result.error}")
        }
        // map the remote user info result to the repository model
        return when (result) {
            is LenovoIdSuccess -> {
                // The client already gives the repository's UserInfoResponse.
                val userInfo = result.data
                LenovoIDUserInfoResult.Success(userInfo)
            }
            is LenovoIdFailure -> LenovoIDUserInfoResult.Failure(result.error)
        }
    }

}
