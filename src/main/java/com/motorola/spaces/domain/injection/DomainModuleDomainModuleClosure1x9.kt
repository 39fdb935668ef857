/*
 * Builds a SetSpaceStopped from the SpaceStateRepository resolved in the Koin scope; Koin's get
 * throws if no SpaceStateRepository definition is visible there.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.SetSpaceStopped
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.SpaceStateRepository

internal object DomainModuleDomainModuleClosure1x9 : Function2<Scope, ParametersHolder, SetSpaceStopped> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetSpaceStopped =
        SetSpaceStopped(
            scope.get<SpaceStateRepository>()
        )
}
