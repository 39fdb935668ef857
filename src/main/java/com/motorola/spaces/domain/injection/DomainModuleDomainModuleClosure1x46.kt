/*
 * Creates a GetSettingsUseCase backed by the SettingsRepository that the Koin scope resolves.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.SettingsRepository

import settings.GetSettingsUseCase

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x46 : (Scope, ParametersHolder) -> GetSettingsUseCase {
    /**
     * The parameters holder is ignored, and only the SettingsRepository lookup feeds the
     * constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSettingsUseCase =
        GetSettingsUseCase(
            scope.get<SettingsRepository>()
        )
}
