// A place alert as the alerted device keeps it, to register its geofence.
package com.motorola.repository.model

data class PlaceAlertOwner(
    val alertId: Long,
    val placeId: Long,
    val coordinates: Coordinates,
    val radius: Int,
    val isArriveAlertOn: Boolean,
    val isExitAlertOn: Boolean,
)
