/*
 * Creates a SettingsViewModelFactory around the SettingsRepository taken from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import settings.SettingsViewModelFactory
import com.motorola.spaces.domain.repository.SettingsRepository

// Koin viewModel definition for SettingsViewModelFactory.
internal object PresentationModuleLoaderPresentationModuleClosure1x30 : (Scope, ParametersHolder) -> SettingsViewModelFactory {
    /**
     * Any parameters supplied at resolution are ignored. Only the repository lookup can fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SettingsViewModelFactory(
        scope.get<SettingsRepository>()
    )
}
