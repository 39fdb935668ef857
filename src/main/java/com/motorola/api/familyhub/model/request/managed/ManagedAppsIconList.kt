// Body that uploads the icons of a managed member's apps.
package com.motorola.api.familyhub.model.request.managed

import com.google.gson.annotations.SerializedName

data class ManagedAppsIconList(
    @SerializedName("icons") val icons: List<ManagedAppImage>,
)
