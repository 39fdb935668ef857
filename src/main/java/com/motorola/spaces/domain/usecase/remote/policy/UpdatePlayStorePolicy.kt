/*
 * Sends a Play Store policy mode to the repository; calling the instance yields true only for a
 * Success result.
 */
package com.motorola.spaces.domain.usecase.remote.policy

import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository

class UpdatePlayStorePolicy(private val repository: FamilyRepository) {

    suspend operator fun invoke(mode: Int): Boolean =
        repository.updatePlayStorePolicy(mode) is ApiResult.Success
}
