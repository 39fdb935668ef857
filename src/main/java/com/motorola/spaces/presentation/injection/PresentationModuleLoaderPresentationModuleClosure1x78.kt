/*
 * Supplies a ShareViewModel, which takes no constructor arguments.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import share.ShareViewModel

/** viewModel definition for [ShareViewModel]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x78 :
    (Scope, InjectionParameters) -> ShareViewModel {
    /**
     * Nothing is taken from the scope, so every request yields a new, independent instance that
     * cannot fail on a missing definition.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): ShareViewModel =
        ShareViewModel()
}
