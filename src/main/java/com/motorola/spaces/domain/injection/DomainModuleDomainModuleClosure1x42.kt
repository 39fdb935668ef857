/*
 * Creates an UpdatePlayStorePolicy whose only dependency, a FamilyRepository, comes from the Koin
 * scope passed in.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.policy.UpdatePlayStorePolicy

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.FamilyRepository

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x42 : (Scope, ParametersHolder) -> UpdatePlayStorePolicy {
    /**
     * Nothing from parameters is used, so callers cannot supply the repository at resolution time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdatePlayStorePolicy =
        UpdatePlayStorePolicy(
            scope.get<FamilyRepository>()
        )
}
