/*
 * Gson request body asking for password recovery, with an optional email and phone number and a
 * language.
 */
package com.motorola.api.authentication.model.request

import com.google.gson.annotations.SerializedName

data class RequestRecoveryPasswordBody(
    @SerializedName("email") val email: String?,
    @SerializedName("phoneNumber") val phoneNumber: Long?,
    @SerializedName("language") val language: String
)
