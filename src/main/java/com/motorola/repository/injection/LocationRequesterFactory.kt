/*
 * Builds LocationRequester by resolving its three constructor arguments from the scope.
 */
package com.motorola.repository.injection

import com.motorola.repository.datafetcher.requester.LocationRequester
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

internal object LocationRequesterFactory : Function2<Scope, InjectionParameters, LocationRequester> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): LocationRequester {
        // If any of these types has no binding, Koin fails at this call.
        return LocationRequester(scope.get(), scope.get(), scope.get())
    }
}
