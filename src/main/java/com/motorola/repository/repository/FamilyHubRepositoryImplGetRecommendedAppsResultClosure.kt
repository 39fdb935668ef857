/*
 * Wraps a paged recommended-apps request as a suspend function. page and pageSize go to the remote
 * source unchanged.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.remote.APIResult

internal class FamilyHubRepositoryImplGetRecommendedAppsResultClosure(
    private val repository: FamilyHubRepositoryImpl,
    private val page: Int,
    private val pageSize: Int,
) : suspend () -> APIResult {
    override suspend fun invoke(): APIResult =
        repository.remoteDataSource.getRecommendedApps(page, pageSize)
}
