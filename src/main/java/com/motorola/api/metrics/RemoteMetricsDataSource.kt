// Sets the family hub user's metrics opt-in on the metrics server.
package com.motorola.api.metrics

import com.motorola.repository.model.remote.APIResult

interface RemoteMetricsDataSource {
    suspend fun setMetricsEnabled(optInStatus: Boolean): APIResult
}
