// Turns places, alerts and alert events into the family hub's request bodies.
package com.motorola.api.familyhub

import com.motorola.api.familyhub.mapper.CoordinateMapper
import com.motorola.api.familyhub.model.request.LocationAddressBody
import com.motorola.api.familyhub.model.request.LocationAlertBody
import com.motorola.api.familyhub.model.request.LocationAlertEventBody
import com.motorola.api.familyhub.model.request.LocationAlertEventsBody
import com.motorola.api.familyhub.model.request.LocationBody
import com.motorola.repository.model.Place
import com.motorola.repository.model.PlaceAlert
import com.motorola.repository.model.PlaceAlertEvent

/**
 * The toApi… members are extension functions declared inside the class, so they are callable only
 * with a PlaceConverter in scope, as in with(converter) { place.toApiCreateBody() }. The create
 * and update variants build identical bodies.
 */
class PlaceConverter(private val coordinateMapper: CoordinateMapper = CoordinateMapper()) {

    fun Place.toApiCreateBody(): LocationBody = toBody()

    fun Place.toApiUpdateBody(): LocationBody = toBody()

    fun PlaceAlert.toApiCreateAlertBody(): LocationAlertBody = toBody()

    fun PlaceAlert.toApiUpdateAlertBody(): LocationAlertBody = toBody()

    /**
     * The list is untyped; items that are not PlaceAlertEvent are skipped. An empty list, or one
     * with no events, yields a LocationAlertEventsBody with an empty events list.
     */
    fun toLocationAlertEventBody(events: List<*>): LocationAlertEventsBody =
        LocationAlertEventsBody(
            events.filterIsInstance<PlaceAlertEvent>().map { LocationAlertEventBody(it.alertId, it.alertDeactivate) }
        )

    private fun Place.toBody() = LocationBody(
        type = type.name,
        name = name,
        address = with(address) {
            // Arguments go by position, so formatted fills the complement field. Coordinates
            // become text through CoordinateMapper.format, e.g. latitude 1.5 and longitude -2.0
            // give "1.5,-2.0".
            LocationAddressBody(street, district, number, formatted, city, state, country, zipCode, coordinateMapper.format(coordinates))
        },
    )

    /**
     * Positional again: isArriveAlertOn fills hasAlertOnEnter and isExitAlertOn fills
     * hasAlertOnExit.
     */
    private fun PlaceAlert.toBody() =
        LocationAlertBody(familyMemberId, deviceId, isArriveAlertOn, isExitAlertOn, radius)
}
