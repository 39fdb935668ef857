/*
 * Counts the managed apps marked blocked at a timestamp, from the family repository's result.
 */
package com.motorola.spaces.domain.usecase.remote

import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.model.remote.ManagedApp
import com.motorola.spaces.domain.repository.FamilyRepository

class GetAmountOfBlockedApps(
    private val appRepository: FamilyRepository
) {

    /**
     * Get amount of [ManagedApp] blocked apps
     * @param timestamp apps timestamp
     */
    suspend operator fun invoke(timestamp: Long): Int {
        // A Success response is cast to ManagedAppList and filtered on blocked, so apps [blocked,
        // open, blocked] give 2. Any other result gives 0.
        return when (val result = appRepository.fetchManagedApps(timestamp)) {
            is ApiResult.Success -> (result.response as APIResponse.ManagedAppList).apps
                .filter(ManagedApp::blocked).size
            else -> 0
        }
    }
}
