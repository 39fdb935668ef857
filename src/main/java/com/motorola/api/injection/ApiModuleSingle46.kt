/*
 * Builds a GeofenceDataSourceImpl from the Android Context and a GeofenceRequestBuilder, both
 * resolved from the Koin scope when invoked.
 */
package com.motorola.api.injection

import android.content.Context
import com.motorola.api.geofence.GeofenceDataSourceImpl
import org.koin.core.parameter.ParametersHolder as a_2
import geofencedata.GeofenceRequestBuilder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ApiModuleSingle46 : Lambda<GeofenceDataSourceImpl>(2),
    Function2<Scope, a_2, GeofenceDataSourceImpl> {
    override operator fun invoke(
        scope: Scope,
        params: a_2,
    ): GeofenceDataSourceImpl {
        // In this package, ApiModuleFactory47 supplies the GeofenceRequestBuilder as a new
        // instance, so only the Context has to be defined elsewhere.
        return GeofenceDataSourceImpl(
            scope.get<Context>(),
            scope.get<GeofenceRequestBuilder>()
        )
    }
}
