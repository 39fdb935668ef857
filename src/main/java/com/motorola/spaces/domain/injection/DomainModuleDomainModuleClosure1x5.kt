/*
 * Builds a SpaceMembersProvider from the MembersDataSource resolved out of the Koin scope.
 */
package com.motorola.spaces.domain.injection

import data.SpaceMembersProvider

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import repository.MembersDataSource

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x5 : (Scope, ParametersHolder) -> SpaceMembersProvider {
    /**
     * Parameters are ignored, and the data source comes solely from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpaceMembersProvider =
        SpaceMembersProvider(
            scope.get<MembersDataSource>()
        )
}
