/*
 * Builds and sends the managed-apps request. It fetches the family hub token and the service from
 * impl, wraps token and the mapped apps in an InstalledAppsBody, and passes the add flag to the
 * service. It returns null when either the token or the service is missing.
 */
package com.motorola.api.familyhub

import com.motorola.api.familyhub.model.request.managed.InstalledAppsBody
import com.motorola.repository.model.ManagedApp
import retrofit2.Response as ApiEnvelope

internal class ManagedControlImplSetManagedAppsClosure2(
    val impl: ManagedControlImpl,
    val add: Boolean,
    val token: String,
    val apps: List<ManagedApp>,
) : suspend () -> ApiEnvelope<*>? {

    override suspend fun invoke(): ApiEnvelope<*>? {
        val accessToken = impl.apiTokenProvider.getFamilyHubToken() ?: return null
        val service = impl.serviceProvider.get() ?: return null
        val installedApps = InstalledAppsBody(
            token,
            impl.appsMapper.toAddManagedAppsBodies(apps),
        )
        return service.addManagedApps(accessToken, add, installedApps)
    }
}
