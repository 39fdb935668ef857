/*
 * Builds PlaceMapper with one dependency. The scope supplies it, resolved by the type of the
 * constructor parameter.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import com.motorola.database.datasource.PlaceMapper

internal object PlaceMapperFactory : Function2<Scope, InjectionParameters, PlaceMapper> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): PlaceMapper {
        return PlaceMapper()
    }
}
