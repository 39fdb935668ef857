/*
 * The Play Store side of the manager apps screens: the token that opens the embedded Play Store page
 * (an ApiResult whose success carries APIResponse.PlayStoreToken).
 */
package com.motorola.spaces.domain.repository

import com.motorola.spaces.domain.model.remote.ApiResult

interface DelegateRepository {

    suspend fun getPlayStoreToken(): ApiResult
}
