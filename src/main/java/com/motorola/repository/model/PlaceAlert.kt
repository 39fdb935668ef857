// An arrive/leave alert of one family member (or device) at a saved place.
package com.motorola.repository.model

data class PlaceAlert(
    val alertId: Long,
    val placeId: Long,
    val familyMemberId: Long?,
    val deviceId: Long?,
    val isArriveAlertOn: Boolean,
    val isExitAlertOn: Boolean,
    val radius: Int,
)
