// The location server's answer to "is my location asked for?".
package com.motorola.api.location.model

import com.google.gson.annotations.SerializedName

data class PendingLocationResult(
    @SerializedName("pending") val pending: Boolean,
)
