/*
 * Converts between a stored place alert row and the repository's PlaceAlert.
 */
package com.motorola.database.datasource

import com.motorola.database.model.PlaceAlertEntity
import com.motorola.repository.model.PlaceAlert

class PlaceAlertMapper {
    fun toPlaceAlert(entity: PlaceAlertEntity): PlaceAlert = PlaceAlert(
        alertId = entity.id,
        placeId = entity.placeId,
        familyMemberId = entity.familyMemberId,
        deviceId = entity.deviceId,
        isArriveAlertOn = entity.isArriveAlertOn,
        isExitAlertOn = entity.isExitAlertOn,
        radius = entity.radius,
    )

    fun toEntity(alert: PlaceAlert): PlaceAlertEntity = PlaceAlertEntity(
        id = alert.alertId,
        placeId = alert.placeId,
        familyMemberId = alert.familyMemberId,
        deviceId = alert.deviceId,
        isArriveAlertOn = alert.isArriveAlertOn,
        isExitAlertOn = alert.isExitAlertOn,
        radius = alert.radius,
    )
}
