/*
 * Builds and sends a request that updates managed app icons. It gets a token from tokenProvider
 * and an API from serviceProvider, then pairs each icon's package name with its image. It returns
 * null without calling if either is missing.
 */
package com.motorola.api.familyhub

import com.motorola.api.familyhub.model.request.managed.ManagedAppImage
import com.motorola.api.familyhub.model.request.managed.ManagedAppsIconList
import com.motorola.repository.model.ManagedAppIcon
import retrofit2.Response as ApiEnvelope

internal class ManagedControlImplUpdateManagedAppsIconClosure2(
    val managedControl: ManagedControlImpl,
    val icons: List<ManagedAppIcon>
) : suspend () -> ApiEnvelope<*>? {

    override suspend fun invoke(): ApiEnvelope<*>? {
        val token = managedControl.tokenProvider.getFamilyHubToken() ?: return null
        val api = managedControl.serviceProvider.getApi() ?: return null

        val imageList = icons.map { ManagedAppImage(it.packageName, it.appIcon) }
        val body = ManagedAppsIconList(imageList)

        return api.updateIcons(token, body)
    }
}
