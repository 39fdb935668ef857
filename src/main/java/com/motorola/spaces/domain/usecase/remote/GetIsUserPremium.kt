/*
 * Reports whether the current profile is premium, treating a missing profile as not premium.
 */
package com.motorola.spaces.domain.usecase.remote

import com.motorola.spaces.domain.repository.FamilyRepository

class GetIsUserPremium(private val repository: FamilyRepository) {
    suspend operator fun invoke(): Boolean {
        return repository.getProfileDetails()?.isPremium ?: false
    }
}
