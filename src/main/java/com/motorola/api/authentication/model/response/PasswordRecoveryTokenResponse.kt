/*
 * Holds the token string read from the JSON field "token".
 */
package com.motorola.api.authentication.model.response

import com.google.gson.annotations.SerializedName as b

data class PasswordRecoveryTokenResponse(
    @b("token") val token: String
)
