// A member device's model, maker and versions, as sent to the family hub.
package com.motorola.repository.model.remote.device

import com.google.gson.annotations.SerializedName

data class DeviceInformation(
    @SerializedName("deviceModel") val deviceModel: String?,
    @SerializedName("deviceManufacturer") val deviceManufacturer: String?,
    @SerializedName("osVersion") val osVersion: String?,
    @SerializedName("appVersion") val appVersion: String?,
)
