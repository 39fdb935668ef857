package com.motorola.spaces.domain.injection

import data.SpaceSyncRepository

import org.koin.core.scope.Scope

import parameter.ParametersHolder

import repository.SpaceDataRepository

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x57 : (Scope, ParametersHolder) -> SpaceSyncRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpaceSyncRepository =
        SpaceSyncRepository(
            scope.a<SpaceDataRepository>(null, SpaceDataRepository::class, null)
        )
}
