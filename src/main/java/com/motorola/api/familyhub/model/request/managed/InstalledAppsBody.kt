// Body that adds (or replaces) the apps of a managed member's device on the family hub.
package com.motorola.api.familyhub.model.request.managed

import com.google.gson.annotations.SerializedName
import com.motorola.repository.model.ManagedApp

data class InstalledAppsBody(
    @SerializedName("token") val token: String,
    @SerializedName("apps") val apps: List<ManagedApp>,
)
