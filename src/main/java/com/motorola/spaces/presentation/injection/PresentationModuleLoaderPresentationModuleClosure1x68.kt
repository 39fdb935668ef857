/*
 * Constructs a FamilyListViewModel from three dependencies pulled out of the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.family.list.viewmodel.FamilyListViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

/** viewModel definition for [FamilyListViewModel]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x68 :
    (Scope, InjectionParameters) -> FamilyListViewModel {
    /**
     * The three arguments are positional, and each scope.get() infers its type from the
     * constructor parameter at that position, so this call still compiles if that order changes.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): FamilyListViewModel =
        FamilyListViewModel(scope.get(), scope.get(), scope.get())
}
