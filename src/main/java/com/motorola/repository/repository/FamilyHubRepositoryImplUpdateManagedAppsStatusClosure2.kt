/*
 * Suspendable action that turns each AppStatusEntry into a ManagedAppStatus and sends the whole
 * list, together with the captured timestamp, in one updateStatuses call.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.remote.ManagedAppStatus
import lb.AppStatusEntry

internal class FamilyHubRepositoryImplUpdateManagedAppsStatusClosure2(
	val impl: FamilyHubRepositoryImpl,
	val statuses: List<AppStatusEntry>,
	val timestamp: Long
) : suspend () -> Any? {
	override suspend fun invoke(): Any? {
		// Resolves the injected service before the list is mapped.
		impl.reservedService.value
		val statusRequest = statuses.map { ManagedAppStatus(it.appId, it.status) }
		// The timestamp is passed first and the mapped statuses second; each status keeps its
		// input position, and an empty input still sends a call.
		return impl.familyHubService.value.updateStatuses(timestamp, statusRequest)
	}
}
