// A provisioned (enterprise) device's information, as sent to the family hub.
package com.motorola.repository.model.remote.device

import com.google.gson.annotations.SerializedName

data class ProvisionedDeviceInformation(
    @SerializedName("enterpriseDeviceId") val enterpriseDeviceId: String?,
    @SerializedName("model") val model: String?,
    @SerializedName("manufacturer") val manufacturer: String?,
    @SerializedName("osVersion") val osVersion: String?,
    @SerializedName("appVersion") val appVersion: String?,
)
