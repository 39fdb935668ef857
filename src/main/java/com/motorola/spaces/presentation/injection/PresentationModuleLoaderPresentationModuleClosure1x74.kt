/*
 * Supplies a MapItemsBuilder, which needs nothing from the container.
 */
package com.motorola.spaces.presentation.injection

import map.MapItemsBuilder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

/** factory definition for [MapItemsBuilder]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x74 :
    (Scope, InjectionParameters) -> MapItemsBuilder {
    /**
     * Nothing is resolved from the scope, so this never depends on other registrations and each
     * call returns a fresh instance.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): MapItemsBuilder =
        MapItemsBuilder()
}
