/*
 * Creates an UpdateAppPolicy from the FamilyRepository that the given Koin scope resolves.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.policy.UpdateAppPolicy

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.FamilyRepository

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x41 : (Scope, ParametersHolder) -> UpdateAppPolicy {
    /**
     * The parameters argument is never read, and resolution throws if the scope holds no
     * FamilyRepository definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateAppPolicy =
        UpdateAppPolicy(
            scope.get<FamilyRepository>()
        )
}
