// Body that sets a provisioned device's daily screen time.
package com.motorola.api.familyhub.model.request

import com.google.gson.annotations.SerializedName

data class SetScreenTimeBody(
    @SerializedName("time") val time: Int,
)
