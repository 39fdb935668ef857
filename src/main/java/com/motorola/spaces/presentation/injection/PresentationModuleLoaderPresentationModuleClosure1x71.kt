/*
 * Creates a SavedFamilyViewModel from a SavedStateHandle resolved from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import savedfamily.SavedFamilyViewModel

/** viewModel definition for [SavedFamilyViewModel]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x71 :
    (Scope, InjectionParameters) -> SavedFamilyViewModel {
    /**
     * The handle is requested by type alone, with no qualifier, so whichever SavedStateHandle the
     * scope resolves is the one this view model receives.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): SavedFamilyViewModel =
        SavedFamilyViewModel(savedStateHandle = scope.get())
}
