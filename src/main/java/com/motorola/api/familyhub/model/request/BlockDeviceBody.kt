// Body that blocks ("1") or unblocks ("0") a provisioned device.
package com.motorola.api.familyhub.model.request

import com.google.gson.annotations.SerializedName

data class BlockDeviceBody(
    @SerializedName("state") val state: String,
)
