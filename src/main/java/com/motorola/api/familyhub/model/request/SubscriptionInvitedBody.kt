// Body that subscribes an invited member to the family that invited them.
package com.motorola.api.familyhub.model.request

import com.google.gson.annotations.SerializedName

data class SubscriptionInvitedBody(
    @SerializedName("invitedId") val invitedId: String,
    @SerializedName("firstName") val firstName: String,
)
