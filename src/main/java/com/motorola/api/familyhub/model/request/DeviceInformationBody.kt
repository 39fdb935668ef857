// Body that updates a provisioned device's information.
package com.motorola.api.familyhub.model.request

import com.google.gson.annotations.SerializedName

/**
 * All five fields are nullable. Gson skips null fields by default, so an unset field is left out
 * of the JSON instead of being sent as null.
 */
data class DeviceInformationBody(
    @SerializedName("enterpriseDeviceId") val enterpriseDeviceId: String?,
    @SerializedName("deviceModel") val deviceModel: String?,
    @SerializedName("deviceManufacturer") val deviceManufacturer: String?,
    @SerializedName("osVersion") val osVersion: String?,
    @SerializedName("appVersion") val appVersion: String?,
)
