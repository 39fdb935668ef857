// Body that reports a pairing step to the family hub.
package com.motorola.api.familyhub.model.request

import com.google.gson.annotations.SerializedName

data class PairingStatusBody(
    @SerializedName("status") val status: String?,
)
