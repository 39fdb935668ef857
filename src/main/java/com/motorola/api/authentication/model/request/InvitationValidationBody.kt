// Body that asks the authentication server whether an invitation code is valid for an email.
package com.motorola.api.authentication.model.request

import com.google.gson.annotations.SerializedName

data class InvitationValidationBody(
    @SerializedName("invitationCode") val invitationCode: String,
    @SerializedName("email") val email: String,
)
