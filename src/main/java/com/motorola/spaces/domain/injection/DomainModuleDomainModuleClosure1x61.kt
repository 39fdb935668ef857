package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.authentication.LoginControllerDevice
import com.motorola.spaces.domain.usecase.remote.authentication.SubscribeController

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.AuthRepository
import repository.FamilyRepository

// Koin factory definition.
internal object DomainModuleDomainModuleClosure1x61 : (Scope, ParametersHolder) -> LoginControllerDevice {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginControllerDevice =
        LoginControllerDevice(
            scope.a<AuthRepository>(null, AuthRepository::class, null),
            scope.a<SubscribeController>(null, SubscribeController::class, null),
            scope.a<FamilyRepository>(null, FamilyRepository::class, null)
        )
}
