// Body that sends this device's location ("lat,lng") to the location server.
package com.motorola.api.location.model.request

import com.google.gson.annotations.SerializedName

data class NewLocationBody(
    @SerializedName("location") val location: String,
    @SerializedName("date") val date: Long,
    @SerializedName("accuracy") val accuracy: Float,
    @SerializedName("batteryLevel") val batteryLevel: Int?,
)
