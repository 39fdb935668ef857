/*
 * Builds a GetDeviceForFamilyMemberUserCase around a FamilyRepository taken from the Koin scope,
 * with no other inputs.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.GetDeviceForFamilyMemberUserCase

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.FamilyRepository

// Koin factory definition.
internal object DomainModuleDomainModuleClosure1x44 : (Scope, ParametersHolder) -> GetDeviceForFamilyMemberUserCase {
    /**
     * Each call builds a new object, and whether the repository is shared depends on
     * FamilyRepository's own definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetDeviceForFamilyMemberUserCase =
        GetDeviceForFamilyMemberUserCase(
            scope.get<FamilyRepository>()
        )
}
