/*
 * Converts a list of LocationAlertOwnerResult into an OwnerPlaceAlerts response, one
 * PlaceAlertOwner per entry in input order, with coordinates parsed by the injected
 * CoordinateMapper.
 */
package com.motorola.api.familyhub.mapper

import com.motorola.api.familyhub.model.result.LocationAlertOwnerResult
import com.motorola.repository.model.PlaceAlertOwner
import com.motorola.repository.model.remote.APIResponse
import com.motorola.api.mapper.ResponseMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OwnerAlertsResultMapper: ResponseMapper, KoinComponent {

    private val coordinateMapper: CoordinateMapper by inject()

    override fun map(result: Any?): Any {
        val alertOwners : MutableList<PlaceAlertOwner> = mutableListOf()
        // The cast checks only that result is a List: a null or non-list result throws here, while
        // wrong element types fail inside the loop.
        val ownerResultList = result as List<LocationAlertOwnerResult>
        ownerResultList.forEach { alertOwnerResult ->
            alertOwners.add(PlaceAlertOwner(
                placeId = alertOwnerResult.locationId,
                alertId = alertOwnerResult.alertId,
                coordinates = coordinateMapper.parse(alertOwnerResult.coordinates),
                radius = alertOwnerResult.radius,
                isArriveAlertOn = alertOwnerResult.hasAlertOnEnter,
                isExitAlertOn = alertOwnerResult.hasAlertOnExit
            ))
        }
        // An empty input list yields OwnerPlaceAlerts with an empty list.
        return APIResponse.OwnerPlaceAlerts(alertOwners)
    }
}
