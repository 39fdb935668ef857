/*
 * Builds a SpaceSyncRepository from the SpaceDataRepository resolved out of the Koin scope.
 */
package com.motorola.spaces.domain.injection

import data.SpaceSyncRepository

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import repository.SpaceDataRepository

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x57 : (Scope, ParametersHolder) -> SpaceSyncRepository {
    /**
     * The parameters holder is ignored in favour of the scope lookup.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpaceSyncRepository =
        SpaceSyncRepository(
            scope.get<SpaceDataRepository>()
        )
}
