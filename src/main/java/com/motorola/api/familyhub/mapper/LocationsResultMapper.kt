/*
 * Converts a list of LocationResult into a PlacesWithAlerts response, building one Place per
 * result and collecting every result's alerts into one flat list. Blank address text fields become
 * null, and the injected CoordinateMapper parses the coordinates. The place type is looked up by
 * enum name.
 */
package com.motorola.api.familyhub.mapper

import com.motorola.api.familyhub.model.result.LocationResult
import com.motorola.repository.model.Address
import com.motorola.repository.model.Place
import com.motorola.repository.model.PlaceAlert
import com.motorola.repository.model.PlaceType
import com.motorola.repository.model.remote.APIResponse
import com.motorola.api.mapper.ResponseMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LocationsResultMapper: ResponseMapper, KoinComponent {

    private val coordinateMapper: CoordinateMapper by inject()

    override fun map(result: Any?): Any {
        val locations : MutableList<Place> = mutableListOf()
        val alerts: MutableList<PlaceAlert> = mutableListOf()
        // The cast checks only that result is a List, so an element of the wrong type fails only
        // when it is read in the loop.
        val locationsResultList = result as List<LocationResult>
        // PlaceType.valueOf throws IllegalArgumentException for a type string that matches no
        // constant, which aborts the whole mapping; address complement is stored as formatted.
        locationsResultList.forEach { locationResult ->
            locations.add(Place(
                id = locationResult.id,
                type = PlaceType.valueOf(locationResult.type),
                name = locationResult.name,
                address = Address(
                    street = locationResult.address.street.takeIf { it.isNotBlank() },
                    district = locationResult.address.district.takeIf { it.isNotBlank() },
                    number = locationResult.address.number.takeIf { it.isNotBlank() },
                    formatted = locationResult.address.complement.takeIf { it.isNotBlank() },
                    city = locationResult.address.city.takeIf { it.isNotBlank() },
                    state = locationResult.address.state.takeIf { it.isNotBlank() },
                    country = locationResult.address.country.takeIf { it.isNotBlank() },
                    zipCode = locationResult.address.zipcode.takeIf { it.isNotBlank() },
                    coordinates = coordinateMapper.parse(locationResult.address.coordinates)
                )
            ))
            // Alerts are flattened across all places, so each alert's link to its place survives
            // only through placeId, taken from locationId; an empty alerts list adds nothing.
            alerts.addAll(locationResult.alerts.map { PlaceAlert(
                alertId = it.id,
                placeId = it.locationId,
                familyMemberId = it.familyMemberId,
                deviceId = it.deviceId,
                isArriveAlertOn = it.hasAlertOnEnter,
                isExitAlertOn = it.hasAlertOnExit,
                radius = it.radius
            ) })
        }
        return APIResponse.PlacesWithAlerts(
            locations,
            alerts
        )
    }
}
