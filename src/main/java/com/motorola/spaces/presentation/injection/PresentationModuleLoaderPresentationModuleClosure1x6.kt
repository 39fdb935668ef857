/*
 * Builds a SettingsViewModel for Koin around the SettingsRepository resolved from the calling
 * scope.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.SettingsRepository
import settings.SettingsViewModel

internal object PresentationModuleLoaderPresentationModuleClosure1x6 :
    (Scope, ParametersHolder) -> SettingsViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SettingsViewModel {
        // Resolution happens on each call, and a missing SettingsRepository definition makes Koin
        // throw.
        return SettingsViewModel(
            scope.get<SettingsRepository>()
        )
    }
}
