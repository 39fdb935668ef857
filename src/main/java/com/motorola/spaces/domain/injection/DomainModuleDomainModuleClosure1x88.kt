/*
 * Builds an AppsSyncCoordinator that receives a ManagedDevicesRepository as its remoteRepository,
 * together with a ManagedAppsManager, both resolved from the Koin scope.
 */
package com.motorola.spaces.domain.injection

import bc.AppsSyncCoordinator
import bc.ManagedAppsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.ManagedDevicesRepository

internal object DomainModuleDomainModuleClosure1x88 : Function2<Scope, ParametersHolder, AppsSyncCoordinator> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppsSyncCoordinator =
        AppsSyncCoordinator(
            remoteRepository = scope.get<ManagedDevicesRepository>(),
            managedAppsManager = scope.get<ManagedAppsManager>()
        )
}
