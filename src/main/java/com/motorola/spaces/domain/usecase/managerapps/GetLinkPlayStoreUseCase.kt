/*
 * Builds a Play Store frame link on the IO dispatcher. It fetches a token from the delegate
 * repository and, on success, puts the token, width and height into the query string.
 */
package com.motorola.spaces.domain.usecase.managerapps

import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.DelegateRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class GetLinkPlayStoreUseCase(private val repository: DelegateRepository) {
    suspend operator fun invoke(width: Int, height: Int): String? {
        return withContext(Dispatchers.IO){
            val deferred = async {
                repository.getPlayStoreToken()
            }
            val result = deferred.await()
            if (result is ApiResult.Success) {
                // A success is cast to a PlayStoreToken response, and any other response type
                // throws here. For example, width 300 and height 200 end the link with
                // "&width=300&height=200".
                val token = (result.response as APIResponse.PlayStoreToken).token
                return@withContext "https://playstore-frame.example/?token=$token&width=$width&height=$height"
            }
            // Any result that is not a success gives null.
            return@withContext null
        }
    }
}
