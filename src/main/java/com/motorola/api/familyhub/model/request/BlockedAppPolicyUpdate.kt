// Body that sets the apps blocked for a member.
package com.motorola.api.familyhub.model.request

import com.google.gson.annotations.SerializedName

data class BlockedAppPolicyUpdate(
    @SerializedName("blockedApps") val blockedApps: List<String>,
)
