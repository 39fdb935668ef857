/*
 * Forwards the metrics-enabled setting to the remote data source and reduces its result to true
 * only for APIResult.Success, false for anything else.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.remote.APIResult
import com.motorola.api.metrics.RemoteMetricsDataSource

class RemoteMetricsRepositoryImpl(
    private val dataSource: RemoteMetricsDataSource,
) : MetricsRepository2 {
    override suspend fun setMetricsEnabled(enabled: Boolean): Boolean {
        return when (val result = dataSource.setMetricsEnabled(enabled)) {
            is APIResult.Success -> true
            else -> false
        }
    }
}
