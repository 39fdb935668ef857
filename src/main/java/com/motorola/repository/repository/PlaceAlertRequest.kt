// An arrive/leave alert of a family member at a place, as the places screens ask for it and the repository sends it.
package com.motorola.repository.repository

data class PlaceAlertRequest(
    val alertId: Long = 0,
    val placeId: Long = 0,
    val familyMemberId: Long?,
    val deviceId: Long? = null,
    val isArriveAlertOn: Boolean,
    val isExitAlertOn: Boolean,
    val radius: Int,
)
