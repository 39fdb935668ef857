/*
 * Creates a SendPairingStatus use case backed by the FamilyRepository the given Koin scope
 * supplies.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.SendPairingStatus

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.FamilyRepository

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x50 : (Scope, ParametersHolder) -> SendPairingStatus {
    /**
     * Nothing is taken from parameters, and a missing FamilyRepository binding throws here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendPairingStatus =
        SendPairingStatus(
            scope.get<FamilyRepository>()
        )
}
