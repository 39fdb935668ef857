// Body of a sign-in on the authentication server (managed or controller account).
package com.motorola.api.authentication.model.request

import com.google.gson.annotations.SerializedName

data class SignInBody(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("service") val service: String,
    @SerializedName("expiry") val expiry: Long? = null,
)
