// Body that sets the apps allowed for a member.
package com.motorola.api.familyhub.model.request

import com.google.gson.annotations.SerializedName

data class AllowedAppPolicyUpdate(
    @SerializedName("allowedApps") val allowedApps: List<String>,
)
