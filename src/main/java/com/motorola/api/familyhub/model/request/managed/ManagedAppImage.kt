// One app icon sent to the family hub.
package com.motorola.api.familyhub.model.request.managed

import com.google.gson.annotations.SerializedName

data class ManagedAppImage(
    @SerializedName("packageName") val packageName: String,
    @SerializedName("appIcon") val appIcon: String?,
)
