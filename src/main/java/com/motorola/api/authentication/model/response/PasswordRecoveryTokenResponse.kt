package com.motorola.api.authentication.model.response

import d6.b

data class PasswordRecoveryTokenResponse(
    @b("token") val token: String
)
