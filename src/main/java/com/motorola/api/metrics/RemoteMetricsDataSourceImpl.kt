/*
 * Sends the user's metrics opt-in choice to the server, using the service from
 * MetricsServiceProvider. The call is wrapped in safeRequest and runRequest, which turn it into an
 * APIResult.
 */
package com.motorola.api.metrics

import com.motorola.api.extension.runRequest
import com.motorola.api.extension.safeRequest
import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.metrics.model.request.UpdateMetricsRequest
import com.motorola.repository.model.remote.APIResult
import com.motorola.api.metrics.RemoteMetricsDataSource as MetricsDataSource

class RemoteMetricsDataSourceImpl(
    private val metricsServiceProvider: MetricsServiceProvider,
    private val tokenProvider: ApiTokenProvider
): MetricsDataSource {

    override suspend fun setMetricsEnabled(optInStatus: Boolean): APIResult = runRequest<Unit>(safeRequest {
        // Without a family hub token, the block returns null and makes no network call.
        val token = tokenProvider.getFamilyHubToken() ?: return@safeRequest null

        val server = metricsServiceProvider.getServer()
        val request = UpdateMetricsRequest("familyHub", optInStatus = optInStatus)
        val result = server.updateMetrics(token, request)
        result
    })
}
