/*
 * Builds an IsMaxMembersReached from a FamilyRepository and a CloudServerRepository, both resolved
 * from the Koin scope passed to invoke.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.IsMaxMembersReached

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository

// Koin factory definition.
internal object DomainModuleDomainModuleClosure1x53 : (Scope, ParametersHolder) -> IsMaxMembersReached {
    /**
     * FamilyRepository is looked up first, then CloudServerRepository, and they are passed in that
     * order; parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsMaxMembersReached =
        IsMaxMembersReached(
            scope.get<FamilyRepository>(),
            scope.get<CloudServerRepository>()
        )
}
