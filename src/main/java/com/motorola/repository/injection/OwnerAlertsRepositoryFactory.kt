/*
 * Builds OwnerAlertsRepositoryImpl by resolving nine constructor arguments from the scope.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.OwnerAlertsRepositoryImpl
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

internal object OwnerAlertsRepositoryFactory : Function2<Scope, InjectionParameters, OwnerAlertsRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): OwnerAlertsRepositoryImpl {
        // The argument types come from the constructor's parameter order. Any unbound type makes
        // this call throw at resolution.
        return OwnerAlertsRepositoryImpl(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
