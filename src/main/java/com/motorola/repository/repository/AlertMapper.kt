// Turns a place alert request of the screens into the PlaceAlert the family hub and the local store keep (PlacesRepositoryImpl's AlertMapper).
package com.motorola.repository.repository

import com.motorola.repository.model.PlaceAlert

class AlertMapper {
    fun toPlaceAlert(alert: PlaceAlertRequest): PlaceAlert = PlaceAlert(
        alertId = alert.alertId,
        placeId = alert.placeId,
        familyMemberId = alert.familyMemberId,
        deviceId = alert.deviceId,
        isArriveAlertOn = alert.isArriveAlertOn,
        isExitAlertOn = alert.isExitAlertOn,
        radius = alert.radius,
    )
}
