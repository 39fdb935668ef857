// Body that asks for a partially managed family hub token.
package com.motorola.api.familyhub.model.request

import com.google.gson.annotations.SerializedName

data class PartiallyManagedTokenRequestBody(
    @SerializedName("userId") val userId: String?,
    @SerializedName("expiry") val expiry: Long,
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("packageName") val packageName: String,
)
