/*
 * Looks up the device's age rating string for a timestamp in the family repository.
 */
package com.motorola.spaces.domain.usecase.remote

import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.core.log.LogTags

class GetDeviceAgeRating(
    private val ageRatingRepository: FamilyRepository
) {

    /**
     * Get device age rating
     * @param timestamp age timestamp
     */
    suspend operator fun invoke(timestamp: Long): String {
        // A Success response is cast to AgeRating and its value is returned. Any other result
        // falls back to "All", so callers always get a rating string.
        val result = when (val result = ageRatingRepository.fetchAgeRating(timestamp)) {
            is ApiResult.Success -> {
                val ageRating = result.response as APIResponse.AgeRating
                LogTags.level
                ageRating.ageRating
            }
            else -> "All"
        }
        return result
    }
}
