// Answer bodies of the family hub's places calls, as Gson reads them.
package com.motorola.api.familyhub.model.result

import com.google.gson.annotations.SerializedName

/**
 * Items of getLocations. Gson fills fields by reflection, so a key missing from the answer leaves
 * null even in a field typed non-null, such as address or alerts.
 */
data class LocationResult(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String,
    @SerializedName("address") val address: AddressResult,
    @SerializedName("alerts") val alerts: List<LocationAlertResult>,
)

/**
 * coordinates is the only nullable part. Every other part is a string, number and zipcode
 * included.
 */
data class AddressResult(
    @SerializedName("street") val street: String,
    @SerializedName("district") val district: String,
    @SerializedName("number") val number: String,
    @SerializedName("complement") val complement: String,
    @SerializedName("city") val city: String,
    @SerializedName("state") val state: String,
    @SerializedName("country") val country: String,
    @SerializedName("zipcode") val zipcode: String,
    @SerializedName("coordinates") val coordinates: String?,
)

/**
 * familyMemberId and deviceId are both nullable, so an alert may carry either one, both or
 * neither.
 */
data class LocationAlertResult(
    @SerializedName("id") val id: Long,
    @SerializedName("locationId") val locationId: Long,
    @SerializedName("familyMemberId") val familyMemberId: Long?,
    @SerializedName("deviceId") val deviceId: Long?,
    @SerializedName("hasAlertOnEnter") val hasAlertOnEnter: Boolean,
    @SerializedName("hasAlertOnExit") val hasAlertOnExit: Boolean,
    @SerializedName("radius") val radius: Int,
)

/**
 * Items of getOwnerAlerts. Each item pairs a locationId with an alertId, beside the coordinates,
 * radius and enter/exit flags.
 */
data class LocationAlertOwnerResult(
    @SerializedName("locationId") val locationId: Long,
    @SerializedName("alertId") val alertId: Long,
    @SerializedName("coordinates") val coordinates: String?,
    @SerializedName("radius") val radius: Int,
    @SerializedName("hasAlertOnEnter") val hasAlertOnEnter: Boolean,
    @SerializedName("hasAlertOnExit") val hasAlertOnExit: Boolean,
)

/**
 * The id answered by createLocation, which updatePlace, deleteLocation and createLocationAlert
 * take as locationId.
 */
data class NewLocationResult(
    @SerializedName("id") val id: Long,
)

/**
 * The id answered by createLocationAlert, which updateAlert takes as alertId.
 */
data class NewLocationAlertResult(
    @SerializedName("id") val id: Long,
)
