// Request bodies of the family hub's places calls (PlaceConverter builds them).
package com.motorola.api.familyhub.model.request

import com.google.gson.annotations.SerializedName

/**
 * Only coordinates is non-null. It carries the "lat,lng" text that CoordinateMapper.format writes
 * and CoordinateMapper.parse reads back, with a missing or unreadable value parsing as 0,0.
 */
data class LocationAddressBody(
    @SerializedName("street") val street: String?,
    @SerializedName("district") val district: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("complement") val complement: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("zipcode") val zipcode: String?,
    @SerializedName("coordinates") val coordinates: String,
)

/**
 * type holds the text PlaceConverter takes from Place.type.name.
 */
data class LocationBody(
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String,
    @SerializedName("address") val address: LocationAddressBody,
)

/**
 * The two ids may be null and are then dropped by Gson's default. The two alert flags and radius
 * are non-null, so they are always sent.
 */
data class LocationAlertBody(
    @SerializedName("familyMemberId") val familyMemberId: Long?,
    @SerializedName("deviceId") val deviceId: Long?,
    @SerializedName("hasAlertOnEnter") val hasAlertOnEnter: Boolean,
    @SerializedName("hasAlertOnExit") val hasAlertOnExit: Boolean,
    @SerializedName("radius") val radius: Int,
)

/**
 * Names one alert by alertId and says whether to deactivate it. LocationAlertEventsBody sends a
 * list of these under "events".
 */
data class LocationAlertEventBody(
    @SerializedName("alertId") val alertId: Long,
    @SerializedName("alertDeactivate") val alertDeactivate: Boolean,
)

data class LocationAlertEventsBody(
    @SerializedName("events") val events: List<LocationAlertEventBody>,
)
