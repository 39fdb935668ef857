/*
 * Builds a DeviceSettingsRepository over the scope's SpaceSettingsSource, the same source
 * SpaceSettingsRepository receives.
 */
package com.motorola.spaces.domain.injection

import data.DeviceSettingsRepository

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import repository.SpaceSettingsSource

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x60 : (Scope, ParametersHolder) -> DeviceSettingsRepository {
    /**
     * The parameters argument is not read, and construction depends solely on that lookup.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceSettingsRepository =
        DeviceSettingsRepository(
            scope.get<SpaceSettingsSource>()
        )
}
