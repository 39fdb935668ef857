// Body that updates the blocked state of a managed member's apps.
package com.motorola.api.familyhub.model.request.managed

import com.google.gson.annotations.SerializedName

data class ManagedAppStatusListBody(
    @SerializedName("apps") val apps: List<ManagedAppStatusBody>,
)
