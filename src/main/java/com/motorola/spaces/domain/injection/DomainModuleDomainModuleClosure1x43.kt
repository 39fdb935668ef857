/*
 * Constructs a GetAppsRestrictionModeUseCase, pulling its FamilyRepository out of the Koin scope
 * on every invoke call.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.GetAppsRestrictionModeUseCase

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.FamilyRepository

// Koin factory definition.
internal object DomainModuleDomainModuleClosure1x43 : (Scope, ParametersHolder) -> GetAppsRestrictionModeUseCase {
    /**
     * The parameters holder is ignored, and the repository is whatever the scope's own
     * FamilyRepository definition yields.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAppsRestrictionModeUseCase =
        GetAppsRestrictionModeUseCase(
            scope.get<FamilyRepository>()
        )
}
