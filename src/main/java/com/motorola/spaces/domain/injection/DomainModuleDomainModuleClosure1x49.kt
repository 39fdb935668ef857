/*
 * Creates an ObserveSettingsUseCase from the Koin scope's SettingsRepository, and the object holds
 * no state of its own.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.SettingsRepository

import settings.ObserveSettingsUseCase

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x49 : (Scope, ParametersHolder) -> ObserveSettingsUseCase {
    /**
     * The parameters argument is required by the function type but is not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveSettingsUseCase =
        ObserveSettingsUseCase(
            scope.get<SettingsRepository>()
        )
}
