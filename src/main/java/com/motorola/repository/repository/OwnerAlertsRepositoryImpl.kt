/*
 * Reads, syncs and reports owner place alerts using a local alert cache, a remote owner data
 * source, an alert store and a geofence client. Alert lists are read from the local cache and
 * mapped to owner models, and fetchPlaceAlerts makes that cache match the server. Alert events are
 * pushed through the API interceptor, gated by the active alert id held in the alert store.
 * Geofencing status comes from combining the cached alerts with the geofence ids the store
 * observes.
 */
package com.motorola.repository.repository

import com.motorola.repository.api.interceptor.ApiInterceptor
import com.motorola.repository.mapper.PINRecoveryState
import com.motorola.repository.model.Geofence
import com.motorola.repository.model.PlaceAlertEvent
import com.motorola.repository.model.PlaceAlertOwner
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import data.AlertStore
import data.GeofenceClient
import data.LocalOwnerDataSource
import data.RemoteOwnerDataSource
import domain.AlertEvent
import domain.GeofenceRequest
import domain.GeofencingStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import mapper.AlertMapper
import mapper.GeofenceMapper
import mapper.RequestMapper
import repository.LocationRepository2
import com.motorola.spaces.domain.model.remote.ApiResult

class OwnerAlertsRepositoryImpl(
    private val apiInterceptor: ApiInterceptor,
    private val remoteDataSource: RemoteOwnerDataSource,
    private val localDataSource: LocalOwnerDataSource,
    private val alertStore: AlertStore,
    private val geofenceClient: GeofenceClient,
    private val alertMapper: AlertMapper,
    private val requestMapper: RequestMapper,
    private val geofenceMapper: GeofenceMapper,
    private val responseMapper: PINRecoveryState
) : LocationRepository2 {

    override fun updateAlertId(alertId: Long) {
        alertStore.updateAlertId(alertId)
    }

    override suspend fun getOwnerAlerts(): List<PlaceAlertOwner> =
        alertMapper.map(localDataSource.alertsFlow().first())

    override suspend fun getOwnerAlertsById(alertId: Long): List<PlaceAlertOwner> =
        alertMapper.map(localDataSource.getAlertsById(alertId))

    override suspend fun removeAlert(alertId: String) = alertStore.removeAlert(alertId)

    override suspend fun cancelAlert(alertId: String) = alertStore.cancelAlert(alertId)

    /**
     * Deactivation events are always pushed. Other events are dropped with a success result when
     * the store holds a different active alert id, so only the active alert, or any alert when
     * none is active, reaches the server.
     */
    override suspend fun notifyAlertEvent(event: AlertEvent): ApiResult {
        if (event.alertDeactivate) return notifyAlertRequest(listOf(event))

        val activeAlertIdFromStore = alertStore.getActiveAlertId()
        if (activeAlertIdFromStore != null && activeAlertIdFromStore != event.alertId)
            return ApiResult.Success(null)

        val result = notifyAlertRequest(listOf(event))
        // The stored alert id is replaced only after a successful push. A failed push leaves it
        // unchanged, so a retry for the same alert still passes the check above.
        if (result is ApiResult.Success) {
            updateAlertId(-2L)
        }
        return result
    }

    override suspend fun isGeofenceAvailable(): Boolean = geofenceClient.isAvailable()

    override suspend fun refreshAlerts() = alertStore.refresh()

    override suspend fun getGeofencingStatus(): Flow<GeofencingStatus> =
        localDataSource.alertsFlow().combine(
            alertStore.observeGeofenceIds()
        ) { alerts, geofenceIds ->
            when {
                // Checks run in order, so with no arrive or exit alert switched on the status is
                // Idle whatever geofences are registered.
                alerts.none { it.isArriveAlertOn() || it.isExitAlertOn() } ->
                    GeofencingStatus.Idle

                // Example: ids [outer_a, a] give Active, [outer_a] gives OuterOnly, and an empty
                // list with an enabled alert gives None.
                geofenceIds.any { !it.startsWith("outer_") } ->
                    GeofencingStatus.Active

                geofenceIds.isNotEmpty() ->
                    GeofencingStatus.OuterOnly

                else ->
                    GeofencingStatus.None
            }
        }

    override suspend fun fetchPlaceAlerts() {
        val result = apiInterceptor.callRemote{
            remoteDataSource.fetchAlerts()
        }
        // Any non-success result leaves the local cache unchanged.
        if (result is APIResult.Success) {
            val local = localDataSource.alertsFlow().first()
            val remote = (result.response as APIResponse.OwnerPlaceAlerts).alerts
            val localIds = local.map { it.alertId }
            val remoteIds = remote.map { it.alertId }
            // Local alerts that are no longer on the server get removed
            val staleIds = localIds - remoteIds.toSet()
            // Example: local ids [1, 2, 3] and remote ids [2, 3, 4] delete only 1. Then every
            // remote alert is saved, so 2 and 3 are written again.
            localDataSource.deleteAlerts(staleIds)
            localDataSource.saveAlerts(remote)
        }
    }

    override suspend fun addGeofences(requests: List<GeofenceRequest>) : Boolean {
        // Each request also gets an outer geofence with five times the radius
        val outerRequests = requests.map {
            // Example: a request with radius 100 yields outer_<id> with radius 500. The outer
            // request is never paused, even when the inner one is.
            GeofenceRequest(
                requestId = "outer_" + it.requestId,
                coordinate = it.coordinate,
                calculatedRadius = it.calculatedRadius*5,
                arriveAlertOn = it.arriveAlertOn,
                exitAlertOn = it.exitAlertOn,
                isPaused = false
            )
        }

        // Outer requests come before the inner ones in the list given to the geofence client,
        // whose Boolean result is returned as is.
        val allReq = outerRequests + requests

        return geofenceClient.addGeofences(
            allReq.map {
                Geofence(
                    requestId = it.requestId,
                    center = it.coordinate,
                    calculatedRadius = it.calculatedRadius,
                    arriveAlertOn = it.arriveAlertOn,
                    exitAlertOn = it.exitAlertOn,
                    isPaused = it.isPaused
                )
            }
        )
    }

    /**
     * Each event is reduced to its alert id and deactivate flag before the push. The response
     * mapper turns the interceptor's result into an ApiResult, with null as its second argument.
     */
    private suspend fun notifyAlertRequest(requests: List<AlertEvent>): ApiResult {
        return responseMapper.map(
            apiInterceptor.callRemote{ remoteDataSource.pushAlertEvents(requests.map { request ->
                PlaceAlertEvent(
                    alertId = request.alertId,
                    alertDeactivate = request.alertDeactivate,
                )
            }

            )},
            null
        )
    }
}
