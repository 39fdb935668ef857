/*
 * Sends place alert events as a suspendable call: the token and settings service come from impl,
 * the events are converted to a request body, and then the body is posted.
 */
package com.motorola.api.familyhub

import com.motorola.repository.model.PlaceAlertEvent
import retrofit2.Response as ApiEnvelope

internal class PlaceAlertApiDataSourceImplNotifyAlertEventClosure2(
    private val impl: PlaceAlertApiDataSourceImpl,
    private val placeAlertEvents: List<*>
) : suspend () -> ApiEnvelope<*>? {

    override suspend fun invoke(): ApiEnvelope<*>? {
        // If either the token or the service is missing, the call returns null and no request is
        // made.
        val token = impl.tokenProvider.getFamilyHubToken() ?: return null
        val api = impl.serviceProvider.getSettingsService() ?: return null
        val requestBody = impl.converter.toLocationAlertEventBody(placeAlertEvents)
        return api.sendLocationAlertEvents(token, requestBody)
    }
}
