/*
 * Builds a NotifyAlertEvent around a LocationRepository2 from the Koin scope;
 * DomainModuleDomainModuleClosure1x93 requests the same type for RegisterGeofences.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.location.NotifyAlertEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rb.LocationRepository2

internal object DomainModuleDomainModuleClosure1x92 : Function2<Scope, ParametersHolder, NotifyAlertEvent> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotifyAlertEvent =
        NotifyAlertEvent(
            locationRepository = scope.get<LocationRepository2>()
        )
}
