/*
 * Each call builds a new AlertMapper; the scope and parameters are never consulted.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import com.motorola.repository.repository.AlertMapper

internal object AlertMapperFactory : Function2<Scope, InjectionParameters, AlertMapper> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): AlertMapper {
        return AlertMapper()
    }
}
