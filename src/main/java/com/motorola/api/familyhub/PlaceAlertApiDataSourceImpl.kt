/*
 * Implements the remote data source for places and their alerts by calling the family hub settings
 * service. Each operation follows the same two steps: inside safeRequest it obtains a token from
 * tokenProvider and, if the service provider supplies a settings service, issues the matching
 * call. It then passes the response, an optional result mapper and an ErrorResponseMapper to a
 * closure run through withContext on Dispatchers.IO, and that closure's value is the APIResult.
 * Reads and creates supply a result mapper for their payload, while updates, deletes and event
 * notifications pass null instead. The converter turns domain Place and PlaceAlert objects into
 * request bodies.
 */
package com.motorola.api.familyhub

import com.motorola.api.extension.safeRequest
import com.motorola.api.familyhub.mapper.LocationsResultMapper
import com.motorola.api.familyhub.mapper.OwnerAlertsResultMapper
import com.motorola.repository.model.Place
import com.motorola.repository.model.PlaceAlert
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.repository.RemoteApi as PlaceAlertDataSource
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.motorola.api.mapper.ErrorResponseMapper as RequestResult

/**
 * The three dependencies are fixed at construction and never reassigned. They are internal, so
 * code elsewhere in the module can reach them.
 */
class PlaceAlertApiDataSourceImpl(
    internal val serviceProvider: FamilyHubServiceProvider,
    internal val tokenProvider: ApiTokenProvider,
    internal val converter: PlaceConverter
) : PlaceAlertDataSource {

    override suspend fun getPlacesWithAlerts(): APIResult {
        val response = safeRequest {
            // A missing token makes the block return null before any service call. A null settings
            // service on the next line also yields null through the safe call, so the request has
            // two null outcomes.
            val token = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            // The response is later mapped by LocationsResultMapper, which is created fresh on
            // each call.
            serviceProvider.getSettingsService()?.getLocations(token)
        }
        // Runs the request on the dispatcher and maps its response into an APIResult.
        return withContext(block =
            PlaceAlertApiDataSourceImplGetPlacesWithAlertsInlinedRunRequestDefaultClosure(
                response,
                LocationsResultMapper(),
                RequestResult()
            ),
            context = Dispatchers.IO
        )
    }

    override suspend fun getOwnerAlerts(): APIResult {
        val response = safeRequest {
            val token = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            serviceProvider.getSettingsService()?.getOwnerAlerts(token)
        }
        // Same shape as getPlacesWithAlerts, but OwnerAlertsResultMapper supplies the payload
        // mapping.
        return withContext(block =
            PlaceAlertApiDataSourceImplGetOwnerAlertsInlinedRunRequestDefaultClosure(
                response,
                OwnerAlertsResultMapper(),
                RequestResult()
            ),
            context = Dispatchers.IO
        )
    }

    override suspend fun updatePlace(place: Place): APIResult {
        val response = safeRequest {
            val token = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            // The place id identifies the record to update, while the converter builds the body.
            // with(converter) brings its extension functions into scope.
            serviceProvider.getSettingsService()?.updatePlace(
                token,
                place.id,
                with(converter) { place.toApiUpdateBody() }
            )
        }
        // No result mapper is passed here, unlike the read and create calls.
        return withContext(block =
            PlaceAlertApiDataSourceImplUpdatePlaceInlinedRunRequestDefaultClosure(
                response,
                null,
                RequestResult()
            ),
            context = Dispatchers.IO
        )
    }

    override suspend fun deletePlace(id: Long): APIResult {
        val response = safeRequest {
            val token = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            // The id goes straight to deleteLocation, so no converter step is needed.
            serviceProvider.getSettingsService()?.deleteLocation(token, id)
        }
        return withContext(block =
            PlaceAlertApiDataSourceImplDeletePlaceInlinedRunRequestDefaultClosure(
                response,
                null,
                RequestResult()
            ),
            context = Dispatchers.IO
        )
    }

    override suspend fun createPlace(place: Place): APIResult {
        val response = safeRequest {
            val token = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            // Unlike updatePlace, no id is sent, because the body from toApiCreateBody describes
            // the new place. PlaceResultMapper then maps the response.
            serviceProvider.getSettingsService()?.createLocation(
                token,
                with(converter) { place.toApiCreateBody() }
            )
        }
        return withContext(block =
            PlaceAlertApiDataSourceImplCreatePlaceInlinedRunRequestDefaultClosure(
                response,
                PlaceResultMapper(),
                RequestResult()
            ),
            context = Dispatchers.IO
        )
    }

    override suspend fun updatePlaceAlert(alert: PlaceAlert): APIResult {
        val response = safeRequest {
            val token = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            // Updates are addressed by alert.alertId, whereas createPlaceAlert addresses the
            // parent location through alert.placeId.
            serviceProvider.getSettingsService()?.updateAlert(
                accessToken = token,
                alertId = alert.alertId,
                requestBody = with(converter) { alert.toApiUpdateAlertBody() }
            )
        }

        return withContext(block =
            PlaceAlertApiDataSourceImplUpdatePlaceAlertInlinedRunRequestDefaultClosure(
                response,
                null,
                RequestResult()
            ),
            context = Dispatchers.IO
        )
    }

    override suspend fun createPlaceAlert(alert: PlaceAlert): APIResult {
        val response = safeRequest {
            val token = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            // The alert is created under its place, and PlaceAlertResultMapper maps the created
            // alert in the response.
            serviceProvider.getSettingsService()?.createLocationAlert(
                accessToken = token,
                locationId = alert.placeId,
                requestBody = with(converter) { alert.toApiCreateAlertBody() }
            )
        }

        return withContext(block =
            PlaceAlertApiDataSourceImplCreatePlaceAlertInlinedRunRequestDefaultClosure(
                response,
                PlaceAlertResultMapper(),
                RequestResult()
            ),
            context = Dispatchers.IO
        )
    }

    override suspend fun notifyAlertEvent(events: ArrayList<*>): APIResult {
        // This call takes a prebuilt closure holding this data source and the events list, not an
        // inline lambda. Because events is an ArrayList<*>, its element type is not checked here.
        val response = safeRequest(PlaceAlertApiDataSourceImplNotifyAlertEventClosure2(this, events))

        return withContext(block =
            PlaceAlertApiDataSourceImplNotifyAlertEventInlinedRunRequestDefaultClosure(
                response,
                null,
                RequestResult()
            ),
            context = Dispatchers.IO
        )
    }
}
