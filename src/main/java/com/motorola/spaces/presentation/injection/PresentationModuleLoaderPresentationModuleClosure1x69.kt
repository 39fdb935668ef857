/*
 * Supplies a ManageInviteViewModel built around a single repository taken from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.family.manageinvite.viewModel.ManageInviteViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

/** viewModel definition for [ManageInviteViewModel]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x69 :
    (Scope, InjectionParameters) -> ManageInviteViewModel {
    /**
     * The repository's type is inferred from the named constructor parameter, so a missing
     * definition shows up as a runtime failure, not a compile error.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): ManageInviteViewModel =
        ManageInviteViewModel(repository = scope.get())
}
