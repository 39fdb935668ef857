// Small bodies of the managed-member calls: a switch, or a number of minutes.
package com.motorola.api.familyhub.model.request.managed

import com.google.gson.annotations.SerializedName

data class ValueBody(
    @SerializedName("value") val value: Boolean,
)

data class MinutesBody(
    @SerializedName("minutes") val minutes: Long,
)
