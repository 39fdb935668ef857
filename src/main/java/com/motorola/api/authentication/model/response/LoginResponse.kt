// Answer of a sign-in or sign-up: the signed token and the base URL of the user's family hub.
package com.motorola.api.authentication.model.response

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("signedToken") val signedToken: String,
    @SerializedName("url") val url: String,
)
