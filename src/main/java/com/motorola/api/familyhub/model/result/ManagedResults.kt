// Answer bodies of the family hub's managed-member calls, as Gson reads them.
package com.motorola.api.familyhub.model.result

import com.google.gson.annotations.SerializedName

/**
 * Answers the three GET switches: automatic block, notify new apps and screen-time permission.
 */
data class ValueResult(
    @SerializedName("value") val value: Boolean,
)

/**
 * rating may be null here, though AgeRatingBody needs one when setting it.
 */
data class AgeRatingResult(
    @SerializedName("rating") val rating: String?,
)

data class WeeklyScreenTimeResult(
    @SerializedName("weekDay") val weekDay: Int,
    @SerializedName("screenTime") val screenTime: Long,
    @SerializedName("bonusTime") val bonusTime: Long,
    @SerializedName("consumedTime") val consumedTime: Long,
)

/**
 * Also sent back as the body of setBedtimeItems, so a field change alters both reads and writes.
 */
data class BedtimeResult(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("startHour") val startHour: String,
    @SerializedName("endHour") val endHour: String,
    @SerializedName("days") val days: List<Int>,
)
