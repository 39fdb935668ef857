/*
 * Produces a ScreenTimePermissionViewModelFactory that holds the ScreenTimePermissionMonitor
 * resolved from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.manager.notification.ScreenTimePermissionMonitor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import screentimepermission.ScreenTimePermissionViewModelFactory

// Koin viewModel definition for ScreenTimePermissionViewModelFactory.
internal object PresentationModuleLoaderPresentationModuleClosure1x27 : (Scope, ParametersHolder) -> ScreenTimePermissionViewModelFactory {
    /**
     * The definition's result type is ScreenTimePermissionViewModelFactory, so callers must
     * request that type rather than a view model type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ScreenTimePermissionViewModelFactory(
        scope.get<ScreenTimePermissionMonitor>()
    )
}
