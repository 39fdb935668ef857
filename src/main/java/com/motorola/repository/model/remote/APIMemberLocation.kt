// One entry of the location server's answer: a member's (or device's) last location and whether it is shared.
package com.motorola.repository.model.remote

import com.google.gson.annotations.SerializedName

data class APIMemberLocation(
    @SerializedName("deviceId") val deviceId: Long?,
    @SerializedName("familyMemberId") val familyMemberId: Long?,
    @SerializedName("location") val location: Location?,
    @SerializedName("isSharing") val isSharing: Boolean,
)
