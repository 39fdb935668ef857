package com.motorola.api.authentication.model.request

import d6.SerializedName

data class RequestRecoveryPasswordBody(
    @SerializedName("email") val email: String?,
    @SerializedName("phoneNumber") val phoneNumber: Long?,
    @SerializedName("language") val language: String
)
