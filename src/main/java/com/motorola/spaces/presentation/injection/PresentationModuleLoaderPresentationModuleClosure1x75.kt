/*
 * Supplies a MapItemsSource constructed with no dependencies.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.map.viewmodel.MapItemsSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

/** factory definition for [MapItemsSource]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x75 :
    (Scope, InjectionParameters) -> MapItemsSource {
    /**
     * With no lookups, creation cannot fail on a missing definition, and each call returns a
     * separate instance with no state shared through this code.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): MapItemsSource =
        MapItemsSource()
}
