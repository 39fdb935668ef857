/*
 * Builds a PlacesRepository around the PlacesRequestFactory resolved from the scope, which
 * ApiModuleFactory41 creates new with no arguments of its own.
 */
package com.motorola.api.injection

import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import placesdata.PlacesRepository
import placesdata.PlacesRequestFactory

@Suppress("UNCHECKED_CAST")
internal object ApiModuleFactory43 : Lambda<PlacesRepository>(2), Function2<Scope, a_2, PlacesRepository> {
    override operator fun invoke(scope: Scope, params: a_2): PlacesRepository = PlacesRepository(scope.get<PlacesRequestFactory>())
}
