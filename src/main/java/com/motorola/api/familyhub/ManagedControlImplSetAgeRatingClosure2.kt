/*
 * Builds the request block for setting a user's age rating. It gets a family-hub token and a
 * ServiceApi from managedControl, returns null if either is missing, and otherwise sends the
 * rating wrapped in AgeRatingBody.
 */
package com.motorola.api.familyhub

import com.motorola.api.familyhub.model.request.managed.AgeRatingBody
import retrofit2.Response
import com.motorola.api.familyhub.service.ServiceApi

internal class ManagedControlImplSetAgeRatingClosure2(
    private val managedControl: ManagedControlImpl,
    private val userId: Long,
    private val rating: String
) : suspend () -> Response<*>? {

    override suspend fun invoke(): Response<*>? {
        val token: String = managedControl.tokenProvider.getFamilyHubToken() ?: return null
        val serviceApi: ServiceApi = managedControl.serviceProvider.provide() ?: return null
        return serviceApi.setAgeRating(
            token,
            userId,
            AgeRatingBody(rating)
        )
    }
}
