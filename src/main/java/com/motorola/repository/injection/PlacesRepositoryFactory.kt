/*
 * Builds PlacesRepositoryImpl from nine scope lookups.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.PlacesRepositoryImpl
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

internal object PlacesRepositoryFactory : Function2<Scope, InjectionParameters, PlacesRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): PlacesRepositoryImpl {
        // Each get() takes its type from the matching constructor parameter. All nine types must
        // be bound, or Koin throws at this call.
        return PlacesRepositoryImpl(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
