/*
 * Builds PlaceSourceAdapter with the one dependency it needs. That dependency is resolved from the
 * scope by its constructor parameter type.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import v9.PlaceSourceAdapter

internal object PlaceSourceAdapterFactory : Function2<Scope, InjectionParameters, PlaceSourceAdapter> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): PlaceSourceAdapter {
        return PlaceSourceAdapter(scope.get())
    }
}
