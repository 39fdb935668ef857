package com.motorola.api.authentication.model.request

import d6.SerializedName

data class PasswordChangeBody(
    @SerializedName("newPassword") val newPassword: String
)
