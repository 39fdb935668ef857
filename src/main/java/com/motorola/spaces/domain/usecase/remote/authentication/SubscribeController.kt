package com.motorola.spaces.domain.usecase.remote.authentication

import javax.inject.Inject
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.model.remote.ApiResult

class SubscribeController @Inject constructor(
    private val subscriptionRepository: FamilyRepository,
) {
    suspend operator fun invoke(sync: Boolean): ApiResult {
        val result = subscriptionRepository.subscribe(sync)
        if (result is ApiResult.Success) {
            // The outcome of the token update does not change the returned result
            subscriptionRepository.updateFamilyHubToken()
        }
        return result
    }
}
