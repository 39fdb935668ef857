package com.motorola.api.familyhub

import com.motorola.api.extension.safeRequest
import com.motorola.api.familyhub.mapper.LocationsResultMapper
import com.motorola.api.familyhub.mapper.OwnerAlertsResultMapper
import com.motorola.repository.model.Place
import com.motorola.repository.model.PlaceAlert
import com.motorola.repository.model.remote.APIResult
import datasource.PlaceAlertDataSource
import dispatch.ContextRunner
import kotlinx.coroutines.j0_2
import mapping.PlaceAlertResultMapper
import mapping.PlaceConverter
import mapping.PlaceResultMapper
import com.motorola.api.mapper.ErrorResponseMapper as RequestResult

class PlaceAlertApiDataSourceImpl(
    private val serviceProvider: FamilyHubServiceProvider,
    private val tokenProvider: ApiTokenProvider,
    private val converter: PlaceConverter
) : PlaceAlertDataSource {

    override suspend fun getPlacesWithAlerts(): APIResult {
        val response = safeRequest {
            val token = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            serviceProvider.getSettingsService()?.getLocations(token)
        }
        // Runs the request on the dispatcher and maps its response into an APIResult.
        return ContextRunner.runOn(
            PlaceAlertApiDataSourceImplGetPlacesWithAlertsInlinedRunRequestDefaultClosure(
                response,
                LocationsResultMapper(),
                RequestResult()
            ),
            j0_2.b_3
        )
    }

    override suspend fun getOwnerAlerts(): APIResult {
        val response = safeRequest {
            val token = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            serviceProvider.getSettingsService()?.getOwnerAlerts(token)
        }
        return ContextRunner.runOn(
            PlaceAlertApiDataSourceImplGetOwnerAlertsInlinedRunRequestDefaultClosure(
                response,
                OwnerAlertsResultMapper(),
                RequestResult()
            ),
            j0_2.b_3
        )
    }

    override suspend fun updatePlace(place: Place): APIResult {
        val response = safeRequest {
            val token = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            serviceProvider.getSettingsService()?.updatePlace(
                token,
                place.id,
                with(converter) { place.toApiUpdateBody() }
            )
        }
        return ContextRunner.runOn(
            PlaceAlertApiDataSourceImplUpdatePlaceInlinedRunRequestDefaultClosure(
                response,
                null,
                RequestResult()
            ),
            j0_2.b_3
        )
    }

    override suspend fun deletePlace(id: Long): APIResult {
        val response = safeRequest {
            val token = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            serviceProvider.getSettingsService()?.deleteLocation(token, id)
        }
        return ContextRunner.runOn(
            PlaceAlertApiDataSourceImplDeletePlaceInlinedRunRequestDefaultClosure(
                response,
                null,
                RequestResult()
            ),
            j0_2.b_3
        )
    }

    override suspend fun createPlace(place: Place): APIResult {
        val response = safeRequest {
            val token = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            serviceProvider.getSettingsService()?.createLocation(
                token,
                with(converter) { place.toApiCreateBody() }
            )
        }
        return ContextRunner.runOn(
            PlaceAlertApiDataSourceImplCreatePlaceInlinedRunRequestDefaultClosure(
                response,
                PlaceResultMapper(),
                RequestResult()
            ),
            j0_2.b_3
        )
    }

    override suspend fun updatePlaceAlert(alert: PlaceAlert): APIResult {
        val response = safeRequest {
            val token = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            serviceProvider.getSettingsService()?.updateAlert(
                accessToken = token,
                alertId = alert.alertId,
                requestBody = with(converter) { alert.toApiUpdateAlertBody() }
            )
        }

        return ContextRunner.runOn(
            PlaceAlertApiDataSourceImplUpdatePlaceAlertInlinedRunRequestDefaultClosure(
                response,
                null,
                RequestResult()
            ),
            j0_2.b_3
        )
    }

    override suspend fun createPlaceAlert(alert: PlaceAlert): APIResult {
        val response = safeRequest {
            val token = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            serviceProvider.getSettingsService()?.createLocationAlert(
                accessToken = token,
                locationId = alert.placeId,
                requestBody = with(converter) { alert.toApiCreateAlertBody() }
            )
        }

        return ContextRunner.runOn(
            PlaceAlertApiDataSourceImplCreatePlaceAlertInlinedRunRequestDefaultClosure(
                response,
                PlaceAlertResultMapper(),
                RequestResult()
            ),
            j0_2.b_3
        )
    }

    override suspend fun notifyAlertEvent(events: ArrayList<*>): APIResult {
        val response = safeRequest(PlaceAlertApiDataSourceImplNotifyAlertEventClosure2(this, events))

        return ContextRunner.runOn(
            PlaceAlertApiDataSourceImplNotifyAlertEventInlinedRunRequestDefaultClosure(
                response,
                null,
                RequestResult()
            ),
            j0_2.b_3
        )
    }
}
