/*
 * Each call builds a new LocationMapper; neither the scope nor the parameters are used.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import com.motorola.repository.repository.LocationMapper

internal object LocationMapperFactory : Function2<Scope, InjectionParameters, LocationMapper> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): LocationMapper {
        return LocationMapper()
    }
}
