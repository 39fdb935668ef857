// One app's blocked state (1 blocked, 0 allowed).
package com.motorola.api.familyhub.model.request.managed

import com.google.gson.annotations.SerializedName

data class ManagedAppStatusBody(
    @SerializedName("packageName") val packageName: String,
    @SerializedName("isBlocked") val isBlocked: Long,
)
