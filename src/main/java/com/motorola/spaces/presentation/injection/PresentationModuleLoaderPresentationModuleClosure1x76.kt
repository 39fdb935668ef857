/*
 * Creates a MapDataSource from a context resolved from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import mapicons.MapDataSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

/** factory definition for [MapDataSource]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x76 :
    (Scope, InjectionParameters) -> MapDataSource {
    /**
     * The context is looked up by the constructor parameter's type, so a matching definition must
     * be registered or creation fails.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): MapDataSource =
        MapDataSource(context = scope.get())
}
