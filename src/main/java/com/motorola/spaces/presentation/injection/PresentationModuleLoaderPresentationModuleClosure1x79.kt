/*
 * Builds a SpaceDashboardViewModel by resolving twelve collaborators from the Koin scope,
 * including space repositories and cache, members provider, check-in event source and handler,
 * account and logout repositories, item mapper and dashboard menu builder.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.home.spaces.viewmodel.SpaceDashboardViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

/** viewModel definition for [SpaceDashboardViewModel]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x79 :
    (Scope, InjectionParameters) -> SpaceDashboardViewModel {
    /**
     * All twelve lookups use get rather than getOrNull and run in written order, so the first type
     * without a definition stops construction of the whole view model before the later lookups
     * run.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): SpaceDashboardViewModel =
        SpaceDashboardViewModel(
            spaceListRepository = scope.get(),
            spaceRepository = scope.get(),
            spaceDetailsRepository = scope.get(),
            spaceCache = scope.get(),
            spaceMembersProvider = scope.get(),
            checkinEventSource = scope.get(),
            checkinEventHandler = scope.get(),
            accountRepository = scope.get(),
            mapSpaceToItem = scope.get(),
            getCurrentSupport = scope.get(),
            forcedLogoutRepository = scope.get(),
            dashboardMenuItemBuilder = scope.get(),
        )
}
