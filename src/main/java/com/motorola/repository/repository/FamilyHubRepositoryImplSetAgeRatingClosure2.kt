/*
 * Sets a member's age rating through the repository's family hub service on invoke and returns the
 * service result directly.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult

internal class FamilyHubRepositoryImplSetAgeRatingClosure2(
    private val repository: FamilyHubRepositoryImpl,
    private val memberId: Long,
    private val ageRating: String,
) : suspend () -> APIResult {

    override suspend fun invoke(): APIResult {
        // The rating goes first, then the member id.
        return repository.getFamilyHubService().setAgeRating(ageRating, memberId)
    }
}
