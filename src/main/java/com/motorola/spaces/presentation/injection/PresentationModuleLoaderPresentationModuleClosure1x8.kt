/*
 * Constructs a SpaceCardViewModel from space list, space, space details and check-in repositories,
 * each resolved from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import spacecard.SpaceCardViewModel

/** viewModel definition for [SpaceCardViewModel]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x8 :
    (Scope, InjectionParameters) -> SpaceCardViewModel {
    /**
     * Three of these parameter names also appear in SpaceDashboardViewModel's definition; whether
     * both view models get the same instances depends on those repositories' definitions, not on
     * this code.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): SpaceCardViewModel =
        SpaceCardViewModel(
            spaceListRepository = scope.get(),
            spaceRepository = scope.get(),
            spaceDetailsRepository = scope.get(),
            checkinRepository = scope.get(),
        )
}
