// Moto metrics SDK: the metrics server's event upload, authorised with the SDK's token.
package com.motorola.metrics.network

import com.motorola.metrics.models.MetricEvent
import com.motorola.metrics.repository.PostResult
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiService {
    @POST("v2/events")
    suspend fun postMetricEvent(@Header("Authorization") token: String, @Body event: MetricEvent): PostResponse
}

/** The server's answer to an upload: an error result when it did not take the event. */
data class PostResponse(val result: PostResult? = null)
