/*
 * Builds a RegisterGeofences from the LocationRepository2 in the Koin scope, the same dependency
 * type that NotifyAlertEvent receives in DomainModuleDomainModuleClosure1x92.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.location.RegisterGeofences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rb.LocationRepository2

internal object DomainModuleDomainModuleClosure1x93 : Function2<Scope, ParametersHolder, RegisterGeofences> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RegisterGeofences =
        RegisterGeofences(
            locationRepository = scope.get<LocationRepository2>()
        )
}
