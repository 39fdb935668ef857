/*
 * Returns a new PlaceAlertMapper with no dependencies, and ApiModuleSingle40 resolves this type
 * when it builds its place alert data source.
 */
package com.motorola.api.injection

import org.koin.core.parameter.ParametersHolder as a_2
import com.motorola.api.familyhub.PlaceConverter as PlaceAlertMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ApiModuleFactory44 : Lambda<PlaceAlertMapper>(2), Function2<Scope, a_2, PlaceAlertMapper> {
    override operator fun invoke(scope: Scope, params: a_2): PlaceAlertMapper = PlaceAlertMapper()
}
