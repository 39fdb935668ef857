/*
 * Builds a DeviceAppsListViewModel for Koin by resolving a PackagesProvider and an
 * AllowedAppsRepository from the calling scope and passing them in constructor order.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.core.providers.PackagesProvider
import com.motorola.spaces.presentation.ui.allowedapps.viewmodel.DeviceAppsListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.AllowedAppsRepository

internal object PresentationModuleLoaderPresentationModuleClosure1x5 : (Scope, ParametersHolder) -> DeviceAppsListViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DeviceAppsListViewModel {
        // Both lookups run before construction, so a missing definition for either type stops
        // creation with a Koin error.
        return DeviceAppsListViewModel(
            scope.get<PackagesProvider>(),
            scope.get<AllowedAppsRepository>()
        )
    }
}
