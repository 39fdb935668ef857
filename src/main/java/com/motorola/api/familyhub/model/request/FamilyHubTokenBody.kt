// Body that asks the family hub for a token for this device (also used to register its push token).
package com.motorola.api.familyhub.model.request

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so each caller sets only what its request needs, for example
 * FamilyHubTokenBody(pushId = id) to register a push token. With Gson's default of skipping nulls,
 * the unset fields are absent from the JSON.
 */
data class FamilyHubTokenBody(
    @SerializedName("userId") val userId: Long? = null,
    @SerializedName("sessionToken") val sessionToken: String? = null,
    @SerializedName("deviceName") val deviceName: String? = null,
    @SerializedName("deviceAppVersion") val deviceAppVersion: String? = null,
    @SerializedName("deviceModel") val deviceModel: String? = null,
    @SerializedName("deviceManufacturer") val deviceManufacturer: String? = null,
    @SerializedName("deviceOsVersion") val deviceOsVersion: String? = null,
    @SerializedName("pushId") val pushId: String? = null,
    @SerializedName("isMonitoredOnly") val isMonitoredOnly: Boolean? = null,
    @SerializedName("sessionId") val sessionId: String? = null,
    @SerializedName("simOperator") val simOperator: String? = null,
    @SerializedName("onlyAcceptInvitation") val onlyAcceptInvitation: Boolean? = null,
)
