/*
 * Builds a FamilyDashboardViewModel for the dependency container by resolving all eleven of its
 * collaborators from the given Koin scope, so the view model receives its repositories, use cases,
 * menu builder and analytics tracker ready-made.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.family.dashboard.viewmodel.FamilyDashboardViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

/** viewModel definition for [FamilyDashboardViewModel]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x66 :
    (Scope, InjectionParameters) -> FamilyDashboardViewModel {
    /**
     * Each scope.get() picks its definition by the declared type of that constructor parameter, so
     * every one of these types must be registered where this scope can see it, or construction
     * fails at runtime when the view model is first requested.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): FamilyDashboardViewModel =
        FamilyDashboardViewModel(
            familyRepository = scope.get(),
            settingsRepository = scope.get(),
            isMaxMembersReached = scope.get(),
            cloudServerRepository = scope.get(),
            forcedLogoutRepository = scope.get(),
            subscriptionRepository = scope.get(),
            menuItemBuilder = scope.get(),
            getIsUserPremium = scope.get(),
            subscriptionStateManager = scope.get(),
            deviceRepository = scope.get(),
            analyticsTracker = scope.get(),
        )
}
