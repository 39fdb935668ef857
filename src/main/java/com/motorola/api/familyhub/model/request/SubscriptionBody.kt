// Body that subscribes this device to a family.
package com.motorola.api.familyhub.model.request

import com.google.gson.annotations.SerializedName

/**
 * familyId is the only non-null field. The device facts may be null, and Gson's default leaves
 * null ones out of the JSON.
 */
data class SubscriptionBody(
    @SerializedName("deviceName") val deviceName: String?,
    @SerializedName("familyId") val familyId: String,
    @SerializedName("deviceManufacturer") val deviceManufacturer: String?,
    @SerializedName("deviceModel") val deviceModel: String?,
    @SerializedName("deviceOsVersion") val deviceOsVersion: String?,
    @SerializedName("appVersion") val appVersion: String?,
    @SerializedName("simOperator") val simOperator: String?,
)
