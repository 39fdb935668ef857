/*
 * Assembles a PlaceAlertApiDataSourceImpl from the family hub service provider, the API token
 * provider and a PlaceAlertMapper, all taken from the Koin scope.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.familyhub.FamilyHubServiceProvider
import com.motorola.api.familyhub.PlaceAlertApiDataSourceImpl
import org.koin.core.parameter.ParametersHolder as a_2
import com.motorola.api.familyhub.PlaceConverter as PlaceAlertMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ApiModuleSingle40 : Lambda<PlaceAlertApiDataSourceImpl>(2),
    Function2<Scope, a_2, PlaceAlertApiDataSourceImpl> {
    override operator fun invoke(
        scope: Scope,
        params: a_2,
    ): PlaceAlertApiDataSourceImpl {
        // In this package, PlaceAlertMapper is supplied by ApiModuleFactory44 as a new instance
        // with no dependencies, so only the first two lookups depend on further configuration.
        return PlaceAlertApiDataSourceImpl(
            scope.get<FamilyHubServiceProvider>(),
            scope.get<ApiTokenProvider>(),
            scope.get<PlaceAlertMapper>()
        )
    }
}
