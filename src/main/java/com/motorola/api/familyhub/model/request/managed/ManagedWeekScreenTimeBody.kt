/*
 * Request body sent with Gson that pairs a named screen-time allowance in minutes with one on/off
 * flag per weekday, each written under its annotated JSON key.
 */
package com.motorola.api.familyhub.model.request.managed

import com.google.gson.annotations.SerializedName as b

data class ManagedWeekScreenTimeBody(
    @field:b("name") val name: String,
    @field:b("screenTimeInMinutes") val screenTimeInMinutes: Long,
    @field:b("monday") val monday: Boolean,
    @field:b("tuesday") val tuesday: Boolean,
    @field:b("wednesday") val wednesday: Boolean,
    @field:b("thursday") val thursday: Boolean,
    @field:b("friday") val friday: Boolean,
    @field:b("saturday") val saturday: Boolean,
    @field:b("sunday") val sunday: Boolean
)
