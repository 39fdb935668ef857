package com.motorola.repository.repository

import com.motorola.repository.model.remote.APIResult
import datasource.RemoteMetricsDataSource
import repositories.MetricsRepository2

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
