/*
 * Creates a SpaceRepository backed by the scope's SpaceDataRepository, which SpaceSyncRepository
 * also takes.
 */
package com.motorola.spaces.domain.injection

import data.SpaceRepository

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import repository.SpaceDataRepository

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x58 : (Scope, ParametersHolder) -> SpaceRepository {
    /**
     * The lookup throws when no SpaceDataRepository is bound, and parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpaceRepository =
        SpaceRepository(
            scope.get<SpaceDataRepository>()
        )
}
