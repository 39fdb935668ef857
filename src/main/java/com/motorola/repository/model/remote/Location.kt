// A device location as the location server sends and receives it.
package com.motorola.repository.model.remote

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("altitude") val altitude: Double? = null,
    @SerializedName("accuracy") val accuracy: Float,
    @SerializedName("time") val time: Long,
    @SerializedName("batteryLevel") val batteryLevel: Int? = null,
)
