/*
 * Builds an OnboardingRepository on top of the ProvisioningRepository the Koin scope provides.
 */
package com.motorola.spaces.domain.injection

import data.OnboardingRepository

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import repository.ProvisioningRepository

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x55 : (Scope, ParametersHolder) -> OnboardingRepository {
    /**
     * Parameters go unread, and the only input is the scope lookup.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnboardingRepository =
        OnboardingRepository(
            scope.get<ProvisioningRepository>()
        )
}
