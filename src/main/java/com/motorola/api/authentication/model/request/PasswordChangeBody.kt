/*
 * Gson request body that carries only the new password.
 */
package com.motorola.api.authentication.model.request

import com.google.gson.annotations.SerializedName

data class PasswordChangeBody(
    @SerializedName("newPassword") val newPassword: String
)
