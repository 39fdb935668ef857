// Body that turns a member's location sharing on or off.
package com.motorola.repository.model.remote

import com.google.gson.annotations.SerializedName

data class ShareLocationBody(
    @SerializedName("familyMemberId") val familyMemberId: Long,
    @SerializedName("isSharing") val isSharing: Boolean,
)
