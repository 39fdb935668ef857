// Answer of a service availability check.
package com.motorola.api.authentication.model.response

import com.google.gson.annotations.SerializedName

data class ServiceAvailabilityResponse(
    @SerializedName("value") val value: Boolean,
)
