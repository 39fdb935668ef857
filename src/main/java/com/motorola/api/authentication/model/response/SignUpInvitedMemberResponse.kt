// Answer of an invited member's sign-up.
package com.motorola.api.authentication.model.response

import com.google.gson.annotations.SerializedName

/**
 * All three fields are non-null and are read by SignUpInvitedUserMapper into
 * APIResponse.SignUpInvitedFamilyMember.
 */
data class SignUpInvitedMemberResponse(
    @SerializedName("familyMemberName") val familyMemberName: String,
    @SerializedName("signedToken") val signedToken: String,
    @SerializedName("url") val url: String,
)
