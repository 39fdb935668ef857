// Location push messages: a member's new location reaches the location fetcher; a place or its alerts changed on the
// server, or a place deleted there, reaches the places fetcher.
package com.motorola.spaces.manager.service.firebase

import com.motorola.repository.datafetcher.LocationObserverHub
import com.motorola.repository.datafetcher.PlacesObserverRegistry
import com.motorola.spaces.manager.service.firebase.parser.FCMAction

class LocationEventSubscriber(
    private val locationObserverHub: LocationObserverHub,
    private val placesObserverRegistry: PlacesObserverRegistry,
) : FCMEventSubscriber {

    override fun onAction(action: FCMAction) {
        when (action) {
            is FCMAction.NewLocationAvailable -> locationObserverHub.onNewLocationAvailable(action.familyMemberId, action.deviceId)
            is FCMAction.LocationChanged -> placesObserverRegistry.onPlacesChanged()
            is FCMAction.LocationAlertChanged -> placesObserverRegistry.onPlacesChanged()
            is FCMAction.LocationDeleted -> placesObserverRegistry.onPlaceDeleted(action.locationId)
            else -> Unit
        }
    }
}
