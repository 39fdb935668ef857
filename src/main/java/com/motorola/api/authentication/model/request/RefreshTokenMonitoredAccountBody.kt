// Body that asks the authentication server for a new token of a monitored member.
package com.motorola.api.authentication.model.request

import com.google.gson.annotations.SerializedName

data class RefreshTokenMonitoredAccountBody(
    @SerializedName("invitedMemberId") val invitedMemberID: String,
    @SerializedName("refreshToken") val refreshToken: String,
)
