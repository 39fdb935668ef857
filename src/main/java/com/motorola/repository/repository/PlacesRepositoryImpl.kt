package com.motorola.repository.repository

import com.motorola.repository.api.interceptor.ApiInterceptor
import com.motorola.repository.model.SuggestionConstraint
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.spaces.core.model.Coordinate
import com.motorola.repository.model.Place

import com.motorola.repository.repository.PlaceAlertRequest
import com.motorola.motoaccount.sdk.model.Suggestion as PlaceSuggestionItem
import com.motorola.motoaccount.sdk.search.SuggestionRequest

import com.motorola.repository.repository.PlaceResult
import com.motorola.motoaccount.sdk.results.SuggestionsResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

import com.motorola.repository.repository.PlacesApi
import com.motorola.repository.repository.LocationProvider
import com.motorola.database.datasource.PlaceAlertDataSource
import com.motorola.repository.repository.ProvisionedDeviceStore
import com.motorola.repository.repository.RemoteApi

import com.motorola.spaces.domain.repository.AddressRepository

import com.motorola.repository.repository.AlertMapper
import com.motorola.database.datasource.PlaceMapper
import com.motorola.repository.repository.SuggestionMapper

class PlacesRepositoryImpl(
    val apiInterceptor: ApiInterceptor,
    val placesApi: PlacesApi,
    val locationProvider: LocationProvider,
    val localStore: PlaceAlertDataSource,
    val remoteApi: RemoteApi,
    val distanceCalculator: ProvisionedDeviceStore,
    val placeMapper: PlaceMapper,
    val alertMapper: AlertMapper,
    val suggestionMapper: SuggestionMapper
) : AddressRepository {
    override fun getSavedPlaces(): Flow<List<Place>> =
        PlacesRepositoryImplGetSavedPlacesInlinedMapClosure(localStore.observePlaces(), this)

    override fun clearCache() {
        placesApi.clearCache()
    }

    override suspend fun savePlace(
        place: Place,
        alerts: ArrayList<PlaceAlertRequest>
    ): PlaceResult {
        // Step 1: Create Place on BE and in local storage
        when (val result = createPlace(place)) {
            is PlaceResult.Success -> {
                // Step 2: Map alerts with correct place id and device id
                val mappedAlerts = mapAlerts(result.place.id, alerts)

                // Step 3: Try to create Place Alerts if place creation was successful
                return if (createPlaceAlerts(mappedAlerts)) {
                    result
                } else {
                    // If any alert creation failed, remove Place
                    deletePlace(result.place)
                    PlaceResult.ConnectionFailure
                }
            }

            else -> {
                return result
            }
        }
    }

    override suspend fun getPlaceSuggestions(request: SuggestionRequest): SuggestionsResult {
        val coordinate = getCurrentLocation()
        val placeSuggestionsResult =
            placesApi.getPlaceSuggestions(
                SuggestionConstraint(request.query, coordinate, request.bounds)
            )
        return when (placeSuggestionsResult) {
            is APIResult.Success -> {
                val suggestions =
                    (placeSuggestionsResult.response as APIResponse.PlaceSuggestions).suggestions.map { PlaceSuggestionItem(it.placeId, it.name, it.address, it.distance) }
                SuggestionsResult.Success(suggestions)
            }

            is APIResult.ConnectionFailure -> SuggestionsResult.ConnectionFailure

            else -> SuggestionsResult.Failure
        }
    }

    override suspend fun getPlaceFromSuggestion(suggestion: String): Place? =
        placeMapper.toDomain(placesApi.placeFromSuggestion(suggestion).firstOrNull())

    override suspend fun getPlace(id: Long): Place? = placeMapper.toDomain(localStore.getPlace(id))

    override suspend fun getPlaceAlerts(placeId: Long): List<PlaceAlertRequest> = localStore.getPlaceAlerts(placeId).map { alert ->
        PlaceAlertRequest(
            alertId = alert.alertId,
            placeId = alert.placeId,
            familyMemberId = alert.familyMemberId,
            deviceId = alert.deviceId,
            isArriveAlertOn = alert.isArriveAlertOn,
            isExitAlertOn = alert.isExitAlertOn,
            radius = alert.radius
        )
    }

    override suspend fun updatePlaceAlert(alert: PlaceAlertRequest): Boolean {
        val local = localStore.getPlaceAlert(alert.alertId) ?: return false
        val toUpdate = alertMapper.toPlaceAlert(alert)
        return if (local == toUpdate) {
            true
        } else {
            val result =
                apiInterceptor.intercept(
                    PlacesRepositoryImplUpdatePlaceAlertSucceedClosure(this, toUpdate)
                )
            return if (result is APIResult.Success) {
                localStore.savePlaceAlert(toUpdate)
                true
            } else {
                false
            }
        }
    }

    override suspend fun deletePlace(place: Place): Boolean {
        // Remove from remote
        val result = apiInterceptor.intercept { remoteApi.deletePlace(place.id) }
        // If result is successful or the place was already deleted, return true
        val success = result is APIResult.Success || (
            result is APIResult.Failure &&
                result.description == LOCATION_NOT_FOUND
            )
        if (success) {
            // Place was successfully deleted on remote, so delete it from local storage as well
            localStore.deletePlace(place.id)
        }

        return success
    }

    override suspend fun updatePlace(place: Place): Boolean {
        val local = localStore.getPlace(place.id) ?: return false
        val toUpdate = placeMapper.toModel(place)
        return if (local.name == toUpdate.name && local.type == toUpdate.type) {
            true
        } else {
            val result =
                apiInterceptor.intercept(
                    PlacesRepositoryImplUpdatePlaceSucceedClosure(this, toUpdate)
                )
            return if (result is APIResult.Success) {
                localStore.savePlace(toUpdate)
                true
            } else {
                false
            }
        }
    }

    override suspend fun createPlaceAlert(alert: PlaceAlertRequest) {
        // I. Create Alerts on the remote
        // (Alert Creation Remote API call can fail or succeed)
        val placeAlert = alertMapper.toPlaceAlert(alert)
        val alertCreationResult = apiInterceptor.intercept { remoteApi.createPlaceAlert(placeAlert) }

        // II. If alert creation was successful, then attempt to save the alert now
        if (alertCreationResult is APIResult.Success) {
            // Use the returned response alert ID to save the place alert in the local store
            localStore.savePlaceAlert(placeAlert.copy(alertId = (alertCreationResult.response as APIResponse.NewPlaceAlert).alertId))
        }
    }

    /**
     * Mapping alerts with respect to updated PlaceId
     * This is needed because once the place is created and a new
     * placeId is generated, the Place Alerts don't know what the new placeId
     * is. We map the alerts to include the recently updated PlaceId
     * and the device id looked up for each alert's family member.
     */
    suspend fun mapAlerts(
        placeId: Long,
        alerts: List<PlaceAlertRequest>
    ): List<PlaceAlertRequest> = alerts.map {
        it.copy(
            placeId = placeId,
            deviceId = it.familyMemberId?.let { id -> distanceCalculator.getProvisionedDeviceId(id) }
        )
    }

    suspend fun createPlace(place: Place): PlaceResult {
        val placeCreationResult =
            remoteApi.createPlace(placeMapper.toModel(place))
        return when (placeCreationResult) {
            is APIResult.Success ->
                place.copy(id = (placeCreationResult.response as APIResponse.NewPlace).placeId)
                    .let {
                        localStore.savePlace(placeMapper.toModel(it))
                        PlaceResult.Success(it)
                    }

            is APIResult.Failure -> {
                when {
                    placeCreationResult.description == LOCATION_ALREADY_EXISTS -> {
                        PlaceResult.AlreadyExists
                    }

                    else -> {
                        PlaceResult.ConnectionFailure
                    }
                }
            }

            else -> PlaceResult.ConnectionFailure
        }
    }

    // Every alert is sent to the remote before the results are checked
    suspend fun createPlaceAlerts(alerts: List<PlaceAlertRequest>): Boolean = alerts.map { alertMapper.toPlaceAlert(it) }.map { alert ->
        val placeCreationResult =
            apiInterceptor.intercept(
                PlacesRepositoryImplCreatePlaceAlertsClosure2x1(this, alert)
            )
        if (placeCreationResult is APIResult.Success) {
            alert.copy(alertId = (placeCreationResult.response as APIResponse.NewPlaceAlert).alertId)
                .let {
                    // Use the returned response alert ID to save the place alert in the local store
                    localStore.savePlaceAlert(it)
                }
        }
        placeCreationResult
    }.all { it is APIResult.Success }

    suspend fun getCurrentLocation(): Coordinate? = locationProvider.locationUpdates()
        .firstOrNull()?.let { loc ->
            Coordinate(lat = loc.latitude, long = loc.longitude)
        }
}

private const val LOCATION_ALREADY_EXISTS = "locationAlreadyExists"
private const val LOCATION_NOT_FOUND = "locationNotFound"
