/*
 * Sends one member's managed-app blocked states to the API as a suspend function object, returning
 * the raw response or null.
 */
package com.motorola.api.familyhub

import com.motorola.api.familyhub.model.request.managed.ManagedAppStatusBody
import com.motorola.api.familyhub.model.request.managed.ManagedAppStatusListBody
import com.motorola.repository.model.remote.ManagedAppStatus
import retrofit2.Response as ApiEnvelope

internal class ManagedControlImplUpdateManagedAppsStatusClosure2(
    private val impl: ManagedControlImpl,
    private val memberId: Long,
    private val appList: List<ManagedAppStatus>
) : suspend () -> ApiEnvelope<*>? {

    override suspend fun invoke(): ApiEnvelope<*>? {
        // Returns null without sending anything when either the token or the API client is
        // missing; the token is fetched first.
        val token = impl.tokenProvider.getFamilyHubToken() ?: return null
        val api = impl.serviceProvider.getApi() ?: return null
        // Touches the lazily created mapper before building the request body
        impl.managedAppsMapper
        // Keeps the order of appList; for example, a blocked app becomes body value 1 and an
        // unblocked one becomes 0.
        val appStatusList = appList.map {
            ManagedAppStatusBody(
                it.packageName,
                if (it.isBlocked) 1L else 0L
            )
        }
        return api.updateManagedAppsStatus(token, memberId, ManagedAppStatusListBody(appStatusList))
    }
}
