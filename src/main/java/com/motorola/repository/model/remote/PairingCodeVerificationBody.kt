// Body that checks a managed device's pairing code.
package com.motorola.repository.model.remote

import com.google.gson.annotations.SerializedName

data class PairingCodeVerificationBody(
    @SerializedName("pairingCode") val pairingCode: String,
    @SerializedName("childDeviceId") val childDeviceId: String,
    @SerializedName("signature") val signature: String,
)
