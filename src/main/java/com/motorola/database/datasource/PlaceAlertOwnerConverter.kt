/*
 * Converts stored owner place alerts into the repository's PlaceAlertOwner list.
 */
package com.motorola.database.datasource

import com.motorola.database.model.PlaceAlertOwnerEntity
import com.motorola.repository.model.Coordinates
import com.motorola.repository.model.PlaceAlertOwner

class PlaceAlertOwnerConverter {
    fun fromEntities(entities: List<PlaceAlertOwnerEntity>): List<PlaceAlertOwner> = entities.map {
        PlaceAlertOwner(
            alertId = it.alertId,
            placeId = it.placeId,
            coordinates = Coordinates(it.latitude, it.longitude),
            radius = it.radius,
            isArriveAlertOn = it.isArriveAlertOn,
            isExitAlertOn = it.isExitAlertOn,
        )
    }
}
