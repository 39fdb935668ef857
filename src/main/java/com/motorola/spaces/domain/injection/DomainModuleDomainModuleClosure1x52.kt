/*
 * Creates a CloudServerSyncUseCase around the CloudServerRepository resolved from the Koin scope.
 */
package com.motorola.spaces.domain.injection

import cloud.CloudServerSyncUseCase

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.CloudServerRepository

// Koin factory definition.
internal object DomainModuleDomainModuleClosure1x52 : (Scope, ParametersHolder) -> CloudServerSyncUseCase {
    /**
     * The parameters holder is unused, and every call resolves the repository again and returns a
     * new use case.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CloudServerSyncUseCase =
        CloudServerSyncUseCase(
            scope.get<CloudServerRepository>()
        )
}
