/*
 * Creates a MapSpaceToItem from a packages provider resolved from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.home.spaces.useCases.MapSpaceToItem
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

/** factory definition for [MapSpaceToItem]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x80 :
    (Scope, InjectionParameters) -> MapSpaceToItem {
    /**
     * Each invocation builds a new MapSpaceToItem, while the packages provider it receives may be
     * shared, depending on that provider's own definition.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): MapSpaceToItem =
        MapSpaceToItem(packagesProvider = scope.get())
}
