// A member's alerts for the place being edited: the alert as the places repository keeps it, read by the alert sheet as its
// settings (arrival and departure on or off). The alert sheet's view model is the edit-place screen's.
package com.motorola.spaces.presentation.ui.places.editlocation

import com.motorola.repository.repository.PlaceAlertRequest

data class MemberPlaceAlerts(val id: Long, val memberName: String, val alert: PlaceAlertRequest) {
    val alertSettings: PlaceAlertRequest get() = alert
}

val PlaceAlertRequest.arrivalEnabled: Boolean get() = isArriveAlertOn
val PlaceAlertRequest.departureEnabled: Boolean get() = isExitAlertOn

typealias PlacesViewModel = EditLocationViewModel
