// The family hub's places and place alerts, as PlaceAlertApiDataSourceImpl serves them.
package com.motorola.repository.repository

import com.motorola.repository.model.Place
import com.motorola.repository.model.PlaceAlert
import com.motorola.repository.model.remote.APIResult

interface RemoteApi {
    suspend fun getPlacesWithAlerts(): APIResult
    suspend fun getOwnerAlerts(): APIResult
    suspend fun updatePlace(place: Place): APIResult
    suspend fun deletePlace(id: Long): APIResult
    suspend fun createPlace(place: Place): APIResult
    suspend fun updatePlaceAlert(alert: PlaceAlert): APIResult
    suspend fun createPlaceAlert(alert: PlaceAlert): APIResult
    suspend fun notifyAlertEvent(events: ArrayList<*>): APIResult

    /** Same as [getPlacesWithAlerts]; the places fetcher calls it by this name. */
    suspend fun fetch(): APIResult = getPlacesWithAlerts()
}
