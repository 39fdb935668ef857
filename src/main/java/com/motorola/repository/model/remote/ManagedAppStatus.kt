// Whether one app of a managed member is blocked.
package com.motorola.repository.model.remote

import com.google.gson.annotations.SerializedName

data class ManagedAppStatus(
    @SerializedName("packageName") val packageName: String,
    @SerializedName("isBlocked") val isBlocked: Boolean,
)
