/*
 * Creates a LoginControllerDevice from three scope lookups: an AuthRepository, a
 * SubscribeController and a FamilyRepository.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.authentication.LoginControllerDevice
import com.motorola.spaces.domain.usecase.remote.authentication.SubscribeController

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.spaces.domain.repository.FamilyRepository

// Koin factory definition.
internal object DomainModuleDomainModuleClosure1x61 : (Scope, ParametersHolder) -> LoginControllerDevice {
    /**
     * The three dependencies are resolved left to right in the order passed, so
     * SubscribeController must itself be resolvable from this scope; parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginControllerDevice =
        LoginControllerDevice(
            scope.get<AuthRepository>(),
            scope.get<SubscribeController>(),
            scope.get<FamilyRepository>()
        )
}
