/*
 * Each call builds a new PlaceAlertMapper without consulting the scope or the injection
 * parameters.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import com.motorola.database.datasource.PlaceAlertMapper

internal object PlaceAlertMapperFactory : Function2<Scope, InjectionParameters, PlaceAlertMapper> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): PlaceAlertMapper {
        return PlaceAlertMapper()
    }
}
