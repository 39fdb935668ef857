// Retrofit interface of the metrics opt-in server.
package com.motorola.api.metrics

import com.motorola.api.metrics.model.request.UpdateMetricsRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface MetricsService {
    /**
     * The token is sent unchanged as the whole Authorization header; since the body type is Unit,
     * only the status carries the outcome.
     */
    @PUT("metrics/opt-in")
    suspend fun updateMetrics(@Header("Authorization") token: String, @Body request: UpdateMetricsRequest): Response<Unit>
}
