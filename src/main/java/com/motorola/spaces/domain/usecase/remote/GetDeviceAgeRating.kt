package com.motorola.spaces.domain.usecase.remote

import ib.APIResponse
import ib.ApiResult
import rb.FamilyRepository
import ua.LogTags

class GetDeviceAgeRating(
    private val ageRatingRepository: FamilyRepository
) {

    /**
     * Get device age rating
     * @param timestamp age timestamp
     */
    suspend operator fun invoke(timestamp: Long): String {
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
