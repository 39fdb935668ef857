/*
 * Supplies a fresh GeofenceRequestBuilder with no arguments, and ApiModuleSingle46 looks this type
 * up when it creates GeofenceDataSourceImpl.
 */
package com.motorola.api.injection

import org.koin.core.parameter.ParametersHolder as a_2
import geofencedata.GeofenceRequestBuilder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ApiModuleFactory47 : Lambda<GeofenceRequestBuilder>(2), Function2<Scope, a_2, GeofenceRequestBuilder> {
    override operator fun invoke(scope: Scope, params: a_2): GeofenceRequestBuilder = GeofenceRequestBuilder()
}
