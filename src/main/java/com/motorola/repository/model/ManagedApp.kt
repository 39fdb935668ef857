// An app of a managed member's device as the family hub lists it: whether it is blocked, and its use in minutes.
package com.motorola.repository.model

import com.google.gson.annotations.SerializedName

data class ManagedApp(
    @SerializedName("packageName") val packageName: String,
    @SerializedName("resourceName") val resourceName: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("isSelected") val isSelected: Boolean,
    @SerializedName("isBlocked") val isBlocked: Boolean = false,
    @SerializedName("screenTimeInMinutes") val screenTimeInMinutes: Long = 0,
)
