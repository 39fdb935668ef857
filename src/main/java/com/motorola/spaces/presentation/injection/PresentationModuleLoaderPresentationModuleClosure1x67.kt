/*
 * Creates a FamilyOnboardingViewModel whose only dependency, a settings repository, is resolved
 * from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import onboarding.FamilyOnboardingViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

/** viewModel definition for [FamilyOnboardingViewModel]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x67 :
    (Scope, InjectionParameters) -> FamilyOnboardingViewModel {
    /**
     * The lookup runs on every invocation, so the repository's own definition decides whether view
     * models share one instance.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): FamilyOnboardingViewModel =
        FamilyOnboardingViewModel(settingsRepository = scope.get())
}
