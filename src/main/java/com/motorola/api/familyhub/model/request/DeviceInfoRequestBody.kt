/*
 * Gson request body describing a device, its app and OS; JSON keys match the property names.
 */
package com.motorola.api.familyhub.model.request

import com.google.gson.annotations.SerializedName as b

/**
 * Only deviceId must be passed, and it may be null; operatingSystem defaults to android.
 */
data class DeviceInfoRequestBody(
    @b("deviceId") val deviceId: Long?,
    @b("appPackage") val appPackage: String? = null,
    @b("operatingSystem") val operatingSystem: String = "android",
    @b("deviceModel") val deviceModel: String? = null,
    @b("deviceManufacturer") val deviceManufacturer: String? = null,
    @b("appVersion") val appVersion: String? = null,
    @b("osVersion") val osVersion: String? = null
)
