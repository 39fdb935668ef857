/*
 * Forwards a policy category and numeric value to the family repository, collapsing the API result
 * to true only on Success.
 */
package com.motorola.spaces.domain.usecase.remote.policy

import com.motorola.spaces.domain.model.remote.ApiResult
import ob.PINRecoveryState
import com.motorola.spaces.domain.repository.FamilyRepository

class UpdateAppPolicy(private val repository: FamilyRepository) {

    suspend fun applyPolicy(
        category: PINRecoveryState,
        value: Long
    ): Boolean = repository.updateAppPolicy(category, value) is ApiResult.Success
}
