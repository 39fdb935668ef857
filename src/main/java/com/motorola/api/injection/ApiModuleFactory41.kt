/*
 * Returns a newly constructed PlacesRequestFactory, which has no constructor arguments and needs
 * nothing else from the scope.
 */
package com.motorola.api.injection

import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import placesdata.PlacesRequestFactory

@Suppress("UNCHECKED_CAST")
internal object ApiModuleFactory41 : Lambda<PlacesRequestFactory>(2), Function2<Scope, a_2, PlacesRequestFactory> {
    override operator fun invoke(scope: Scope, params: a_2): PlacesRequestFactory = PlacesRequestFactory()
}
