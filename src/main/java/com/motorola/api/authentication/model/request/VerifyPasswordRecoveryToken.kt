/*
 * Gson request body that sends a recovery token along with an optional email and phone number.
 */
package com.motorola.api.authentication.model.request

import com.google.gson.annotations.SerializedName

data class VerifyPasswordRecoveryToken(
    @SerializedName("email") val email: String?,
    @SerializedName("phoneNumber") val phoneNumber: Long?,
    @SerializedName("token") val token: String
)
