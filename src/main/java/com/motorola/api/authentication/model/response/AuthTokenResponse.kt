// Answer of a monitored member's token refresh.
package com.motorola.api.authentication.model.response

import com.google.gson.annotations.SerializedName

data class AuthTokenResponse(
    @SerializedName("token") val token: String,
)
