/*
 * Turns an event payload into a ProductSelectedEvent by copying the package and product id and
 * mapping the action string onto the enum. EventPayload's SerializedName keys match the JSON field
 * names Gson reads. Any unrecognised action makes parseEvent throw InvalidActionException.
 */
package com.motorola.spaces.presentation.ui.managerapps.playstore.useCase

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.motorola.spaces.presentation.ui.managerapps.playstore.model.ProductSelectedEvent

class MapProductSelectedEvent {

    val gson = Gson()

    /**
     * Matching is exact and case-sensitive. "approved" gives APPROVED, while "Approved" or an
     * empty string throws.
     */
    @Throws(InvalidActionException::class)
    fun parseEvent(payload: EventPayload) = ProductSelectedEvent(
        packageName = payload.packageName,
        productId = payload.productId,
        action = when (payload.action) {
            "approved" -> ProductSelectedEvent.Action.APPROVED
            "unapproved" -> ProductSelectedEvent.Action.UNAPPROVED
            "selected" -> ProductSelectedEvent.Action.SELECTED
            else -> throw InvalidActionException()
        }
    )

    data class EventPayload(
        @SerializedName("packageName") val packageName: String,
        @SerializedName("productId") val productId: String,
        @SerializedName("action") val action: String
    ) {
        override fun toString(): String =
            "Event(packageName=$packageName, productId=$productId, action=$action)"
    }

    /**
     * Carries no message or cause, so callers see only that the action was not recognised.
     */
    class InvalidActionException : Exception()

}
