// Body of a device unlink: forced, and whether the device is deleted for good.
package com.motorola.api.familyhub.model.request

import com.google.gson.annotations.SerializedName

data class DeleteDeviceRequest(
    @SerializedName("force") val force: Boolean,
    @SerializedName("delete") val delete: Boolean,
)
