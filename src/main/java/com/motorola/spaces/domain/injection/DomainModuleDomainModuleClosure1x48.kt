/*
 * Produces a ResetSettingsUseCase whose sole constructor argument is the SettingsRepository found
 * in the given scope.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.SettingsRepository

import settings.ResetSettingsUseCase

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x48 : (Scope, ParametersHolder) -> ResetSettingsUseCase {
    /**
     * The lookup fails with a Koin error when no SettingsRepository is bound.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetSettingsUseCase =
        ResetSettingsUseCase(
            scope.get<SettingsRepository>()
        )
}
