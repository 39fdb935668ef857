/*
 * Builds a FamilyLocationViewModel from the FamilyRepository and LocationRepository found in the
 * Koin scope, ignoring the parameters. The LocationRepository comes from the repository module's
 * package rather than the domain repository package.
 */
package com.motorola.spaces.presentation.injection

import familylocation.FamilyLocationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.repository.repository.LocationRepository

internal object PresentationModuleLoaderPresentationModuleClosure1x112 : (Scope, ParametersHolder) -> FamilyLocationViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): FamilyLocationViewModel {
        return FamilyLocationViewModel(
            scope.get<FamilyRepository>(),
            scope.get<LocationRepository>()
        )
    }
}
