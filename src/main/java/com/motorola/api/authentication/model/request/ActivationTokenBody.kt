/*
 * Gson request body for activation, carrying an optional email and phone number with a password
 * and language.
 */
package com.motorola.api.authentication.model.request

import com.google.gson.annotations.SerializedName

data class ActivationTokenBody(
    @SerializedName("email") val email: String?,
    @SerializedName("phoneNumber") val phoneNumber: Long?,
    @SerializedName("password") val password: String,
    @SerializedName("language") val language: String,
)
