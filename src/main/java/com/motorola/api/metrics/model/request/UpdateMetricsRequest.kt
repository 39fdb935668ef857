// Body that sets the metrics opt-in of a service on the metrics server.
package com.motorola.api.metrics.model.request

import com.google.gson.annotations.SerializedName

data class UpdateMetricsRequest(
    @SerializedName("service") val service: String,
    @SerializedName("optInStatus") val optInStatus: Boolean,
)
