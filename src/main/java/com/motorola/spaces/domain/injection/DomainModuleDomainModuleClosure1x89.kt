/*
 * Builds a HasEditingPrivileges from the domain FamilyRepository found in the Koin scope, passed
 * positionally as its sole constructor argument.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.HasEditingPrivileges
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.FamilyRepository

internal object DomainModuleDomainModuleClosure1x89 : Function2<Scope, ParametersHolder, HasEditingPrivileges> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HasEditingPrivileges =
        HasEditingPrivileges(
            scope.get<FamilyRepository>()
        )
}
