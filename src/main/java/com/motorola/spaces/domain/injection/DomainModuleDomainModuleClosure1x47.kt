/*
 * Builds an UpdateSettingsUseCase over the scope's SettingsRepository, the same dependency type
 * the Get, Reset and Observe settings use cases take.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.SettingsRepository

import settings.UpdateSettingsUseCase

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x47 : (Scope, ParametersHolder) -> UpdateSettingsUseCase {
    /**
     * No injection parameters are read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateSettingsUseCase =
        UpdateSettingsUseCase(
            scope.get<SettingsRepository>()
        )
}
