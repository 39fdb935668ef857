/*
 * Produces the recommended-apps call that a run closure invokes. It reads the Family Hub token,
 * gets or creates the AppService, and requests the given page and pageSize. A missing token,
 * service or retrofit instance yields null instead of a response.
 */
package com.motorola.api.familyhub

import retrofit2.Response as ApiEnvelope
import com.motorola.api.familyhub.service.AppService

internal class FamilyHubDataSourceImplGetRecommendedAppsRequestClosure(private val dataSource: FamilyHubDataSourceImpl, private val page: Int, private val pageSize: Int) : suspend () -> ApiEnvelope<*>? {
    override suspend operator fun invoke(): ApiEnvelope<*>? {
        val token = (dataSource.tokenProvider.getFamilyHubToken() ?: return null)
        val serviceProvider = dataSource.serviceProvider
        // The service is created lazily and cached on the provider
        return (serviceProvider.appService ?: serviceProvider.retrofit?.create(AppService::class.java)?.apply {
            // Caching the created service lets later calls skip retrofit.create.
            serviceProvider.appService = this
        })?.fetchRecommendedApps(token, page, pageSize)
    }
}
