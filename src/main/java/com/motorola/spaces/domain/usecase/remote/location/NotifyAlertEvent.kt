/*
 * Forwards a geofence alert only when a stored entry for that geofence has the alert for the
 * matching direction enabled. Otherwise it returns Success(null) without calling the repository's
 * send.
 */
package com.motorola.spaces.domain.usecase.remote.location

import gb.AlertEvent
import com.motorola.spaces.domain.model.remote.ApiResult
import rb.LocationRepository2

class NotifyAlertEvent(private val repository: LocationRepository2) {

    suspend fun notifyAlert(alertEvent: AlertEvent): ApiResult {
        val geofences = repository.getGeofencesForId(alertEvent.geofenceId)

        // any returns false on an empty list, so an unknown geofence id sends nothing.
        val alertEnabled = geofences.any { GeofenceEntry ->
            if(alertEvent.enter) {
                GeofenceEntry.enterEnabled
            } else {
                GeofenceEntry.exitEnabled
            }
        }

        val apiResult = if(alertEnabled) {
            repository.sendAlertEvent(alertEvent)
        } else {
            ApiResult.Success(null)
        }

        // The pending enter is cleared after every enter event, whether the alert was sent,
        // skipped or failed.
        if(alertEvent.enter) {
            repository.clearPendingEnter(alertEvent.geofenceId)
        }

        return apiResult
    }
}
