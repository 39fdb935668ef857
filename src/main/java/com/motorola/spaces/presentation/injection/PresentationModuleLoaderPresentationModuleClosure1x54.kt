/*
 * Builds a ManagedGooglePlayViewModel for Koin from a GetLinkPlayStoreUseCase and a
 * MapProductSelectedEvent, both resolved from the calling scope.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.domain.usecase.managerapps.GetLinkPlayStoreUseCase
import com.motorola.spaces.presentation.ui.managerapps.playstore.useCase.MapProductSelectedEvent
import com.motorola.spaces.presentation.ui.managerapps.playstore.viewmodel.ManagedGooglePlayViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x54 :
    (Scope, ParametersHolder) -> ManagedGooglePlayViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ManagedGooglePlayViewModel {
        // Arguments are resolved in order, the use case first. A missing definition for either
        // type stops creation with a Koin error before the view model exists.
        return ManagedGooglePlayViewModel(
            scope.get<GetLinkPlayStoreUseCase>(),
            scope.get<MapProductSelectedEvent>()
        )
    }
}
