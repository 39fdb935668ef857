/*
 * Creates an IsMaxAdminsReached with the same two dependencies as IsMaxMembersReached,
 * FamilyRepository followed by CloudServerRepository.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.IsMaxAdminsReached

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository

// Koin factory definition.
internal object DomainModuleDomainModuleClosure1x54 : (Scope, ParametersHolder) -> IsMaxAdminsReached {
    /**
     * Both come from the given scope on each call, and if either is unbound, Koin throws before
     * the constructor runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsMaxAdminsReached =
        IsMaxAdminsReached(
            scope.get<FamilyRepository>(),
            scope.get<CloudServerRepository>()
        )
}
