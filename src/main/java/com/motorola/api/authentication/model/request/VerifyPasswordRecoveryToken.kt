package com.motorola.api.authentication.model.request

import d6.SerializedName

data class VerifyPasswordRecoveryToken(
    @SerializedName("email") val email: String?,
    @SerializedName("phoneNumber") val phoneNumber: Long?,
    @SerializedName("token") val token: String
)
