/*
 * Builds a SpaceClockWidgetViewModel from the check-in and space-clock repositories, resolved
 * through Koin.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.widget.SpaceClockWidgetViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import spaces.CheckinRepository
import spaces.SpaceClockRepository

// Koin factory definition for SpaceClockWidgetViewModel.
internal object PresentationModuleLoaderPresentationModuleClosure1x28 : (Scope, ParametersHolder) -> SpaceClockWidgetViewModel {
    /**
     * Both repositories come from the spaces package, per the imports. The argument order must
     * match the constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SpaceClockWidgetViewModel(
        scope.get<CheckinRepository>(),
        scope.get<SpaceClockRepository>()
    )
}
