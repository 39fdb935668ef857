// Answer of an invitation check: who was invited.
package com.motorola.api.authentication.model.response

import com.google.gson.annotations.SerializedName

data class InvitedMemberResponse(
    @SerializedName("familyMemberName") val familyMemberName: String?,
    @SerializedName("email") val email: String?,
)
