/*
 * Each call builds a new DistanceCalculator, which takes no constructor arguments, so nothing is
 * read from the scope.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import u9.DistanceCalculator

internal object DistanceCalculatorFactory : Function2<Scope, InjectionParameters, DistanceCalculator> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): DistanceCalculator {
        return DistanceCalculator()
    }
}
