// Body that updates a member device's model, maker and versions.
package com.motorola.api.familyhub.model.request.managed

import com.google.gson.annotations.SerializedName

data class DeviceInformationBody(
    @SerializedName("model") val model: String?,
    @SerializedName("make") val make: String?,
    @SerializedName("osVersion") val osVersion: String?,
    @SerializedName("appVersion") val appVersion: String?,
)
