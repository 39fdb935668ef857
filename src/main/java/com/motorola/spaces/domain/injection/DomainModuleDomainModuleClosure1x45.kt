/*
 * Wraps the scope's FamilyRepository in a new AppsListRepository from the data package.
 */
package com.motorola.spaces.domain.injection

import data.AppsListRepository

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.FamilyRepository

// Koin factory definition.
internal object DomainModuleDomainModuleClosure1x45 : (Scope, ParametersHolder) -> AppsListRepository {
    /**
     * Parameters go unused, and a missing FamilyRepository binding makes the lookup throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppsListRepository =
        AppsListRepository(
            scope.get<FamilyRepository>()
        )
}
