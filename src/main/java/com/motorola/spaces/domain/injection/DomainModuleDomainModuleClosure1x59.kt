/*
 * Builds a SpaceSettingsRepository around the SpaceSettingsSource resolved from the Koin scope.
 */
package com.motorola.spaces.domain.injection

import data.SpaceSettingsRepository

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import repository.SpaceSettingsSource

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x59 : (Scope, ParametersHolder) -> SpaceSettingsRepository {
    /**
     * Each invocation constructs a fresh repository, and the parameters holder is not consulted.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpaceSettingsRepository =
        SpaceSettingsRepository(
            scope.get<SpaceSettingsSource>()
        )
}
