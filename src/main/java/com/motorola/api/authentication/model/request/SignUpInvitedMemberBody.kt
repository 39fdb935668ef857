// Body of an invited member's sign-up on the authentication server.
package com.motorola.api.authentication.model.request

import com.google.gson.annotations.SerializedName

data class SignUpInvitedMemberBody(
    @SerializedName("password") val password: String,
    @SerializedName("token") val token: String,
    @SerializedName("code") val code: String,
    @SerializedName("language") val language: String,
)
