/*
 * Supplies Koin with a MapProductSelectedEvent built from its no-argument constructor, resolving
 * nothing from the scope.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.managerapps.playstore.useCase.MapProductSelectedEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x55 :
    (Scope, ParametersHolder) -> MapProductSelectedEvent {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MapProductSelectedEvent {
        // Each call constructs a fresh instance.
        return MapProductSelectedEvent()
    }
}
