/*
 * Builds an UpdateSpacesAppOnAppRemoved from two dependencies resolved in the given Koin scope, in
 * the Function2<Scope, ParametersHolder, T> shape that Koin accepts as a definition.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.appinfo.UpdateSpacesAppOnAppRemoved
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ub.SpaceMembersProvider
import ub.SpacesAppRepository

internal object DomainModuleDomainModuleClosure1x82 : Function2<Scope, ParametersHolder, UpdateSpacesAppOnAppRemoved> {
	override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): UpdateSpacesAppOnAppRemoved =
        UpdateSpacesAppOnAppRemoved(
            spacesAppRepository = scope.get<SpacesAppRepository>(),
            spacesMemberProvider = scope.get<SpaceMembersProvider>()
        )
}
