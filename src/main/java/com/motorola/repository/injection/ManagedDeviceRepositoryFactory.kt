/*
 * Builds ManagedDeviceRepositoryImpl from two scope lookups.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.ManagedDeviceRepositoryImpl
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

internal object ManagedDeviceRepositoryFactory : Function2<Scope, InjectionParameters, ManagedDeviceRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): ManagedDeviceRepositoryImpl {
        // Each get() infers its type from the constructor parameter in that position, so every
        // type must already be bound.
        return ManagedDeviceRepositoryImpl(scope.get(), scope.get())
    }
}
