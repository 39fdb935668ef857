/*
 * Fetches the app restriction mode for an id from the family repository, and logs and returns null
 * on error.
 */
package com.motorola.spaces.domain.usecase

import android.util.Log

import com.motorola.spaces.domain.model.remote.APIResponse as ApiResponse
import com.motorola.spaces.domain.model.remote.ApiResult

import com.motorola.spaces.domain.repository.FamilyRepository

class GetAppsRestrictionModeUseCase(
    private val repository: FamilyRepository,
) {
    /**
     * A success whose response is not an AppRestrictionMode throws ClassCastException instead of
     * returning null.
     */
    suspend fun getRestrictionMode(id: Long): ApiResponse.AppRestrictionMode? {
        return when (val result = repository.getAppRestrictionMode(id)) {
            is ApiResult.Success -> result.response as ApiResponse.AppRestrictionMode
            is ApiResult.Error -> {
                Log.e("SP.Spaces", "$result")
                null
            }
        }
    }
}
