/*
 * Creates a BuildMapItems instance from a repository and an image cache resolved from the Koin
 * scope.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.map.usecase.BuildMapItems
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

/** factory definition for [BuildMapItems]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x73 :
    (Scope, InjectionParameters) -> BuildMapItems {
    /**
     * Each call constructs a new BuildMapItems; whether its repository and cache are shared
     * depends on their own definitions.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): BuildMapItems =
        BuildMapItems(repository = scope.get(), imageCache = scope.get())
}
