/*
 * Builds a ScreenTimeViewModel from an InviteRepository and a screentimestore EmptyRepository,
 * both resolved through Koin.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import repositories.InviteRepository
import screentime.ScreenTimeViewModel
import screentimestore.EmptyRepository

// Koin viewModel definition for ScreenTimeViewModel.
internal object PresentationModuleLoaderPresentationModuleClosure1x26 : (Scope, ParametersHolder) -> ScreenTimeViewModel {
    /**
     * Both types must be bound in the scope chain, or scope.get throws at resolution time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ScreenTimeViewModel(
        scope.get<InviteRepository>(),
        scope.get<EmptyRepository>()
    )
}
