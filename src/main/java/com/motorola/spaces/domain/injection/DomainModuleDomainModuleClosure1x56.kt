/*
 * Creates a CheckinStateRepository that wraps the scope's ProvisioningRepository, the same
 * dependency OnboardingRepository takes.
 */
package com.motorola.spaces.domain.injection

import data.CheckinStateRepository

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import repository.ProvisioningRepository

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x56 : (Scope, ParametersHolder) -> CheckinStateRepository {
    /**
     * No injection parameters are used by this constructor call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckinStateRepository =
        CheckinStateRepository(
            scope.get<ProvisioningRepository>()
        )
}
