// An app's icon (base64) to upload for a managed member.
package com.motorola.repository.model

import com.google.gson.annotations.SerializedName

data class ManagedAppIcon(
    @SerializedName("packageName") val packageName: String,
    @SerializedName("appIcon") val appIcon: String?,
)
