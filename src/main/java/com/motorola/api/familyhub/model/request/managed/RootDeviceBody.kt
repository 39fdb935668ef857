// Body that reports whether a device is rooted, with its app and OS versions.
package com.motorola.api.familyhub.model.request.managed

import com.google.gson.annotations.SerializedName

data class RootDeviceBody(
    @SerializedName("rooted") val rooted: Boolean,
    @SerializedName("appVersion") val appVersion: String?,
    @SerializedName("osVersion") val osVersion: String?,
)
