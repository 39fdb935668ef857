/*
 * Gson request body for sign-up, where name, email, phone number and password may be null, while
 * language, service and verification method must be non-null.
 */
package com.motorola.api.authentication.model.request

import com.google.gson.annotations.SerializedName

data class SignUpBody(
    @SerializedName("name") val name: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("phoneNumber") val phoneNumber: Long?,
    @SerializedName("password") val password: String?,
    @SerializedName("language") val language: String,
    @SerializedName("service") val service: String,
    @SerializedName("verificationMethod") val verificationMethod: String
)
