/*
 * Suspendable action that turns each AppIconEntry into a ManagedAppIcon and sends them all in one
 * updateIcons call.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.ManagedAppIcon
import lb.AppIconEntry

internal class FamilyHubRepositoryImplUpdateManagedAppsIconClosure2(
	val impl: FamilyHubRepositoryImpl,
	val apps: List<AppIconEntry>
) : suspend () -> Any? {
	override suspend fun invoke(): Any? {
		// Input order is kept, and an empty list still sends an empty request.
		val iconRequest = apps.map { ManagedAppIcon(it.appId, it.icon) }
		return impl.getFamilyHubService().updateIcons(iconRequest)
	}
}
