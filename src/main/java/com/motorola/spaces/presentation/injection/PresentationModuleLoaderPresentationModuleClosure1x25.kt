/*
 * Creates a ChooserViewModel wired to the space repository, the space sync repository and the
 * chooser device store from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import chooser.ChooserDeviceStore
import chooser.ChooserViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import spaces.SpaceRepository
import spaces.SpaceSyncRepository

// Koin viewModel definition for ChooserViewModel.
internal object PresentationModuleLoaderPresentationModuleClosure1x25 : (Scope, ParametersHolder) -> ChooserViewModel {
    /**
     * Parameters are ignored. The three lookups run left to right in constructor order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChooserViewModel(
        scope.get<SpaceRepository>(),
        scope.get<SpaceSyncRepository>(),
        scope.get<ChooserDeviceStore>()
    )
}
