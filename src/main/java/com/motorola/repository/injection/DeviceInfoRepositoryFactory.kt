/*
 * Builds DeviceInfoRepositoryImpl, taking all three of its constructor arguments from the Koin
 * scope.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.familyhub.DeviceInfoRepositoryImpl
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

internal object DeviceInfoRepositoryFactory : Function2<Scope, InjectionParameters, DeviceInfoRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): DeviceInfoRepositoryImpl {
        // Each get() resolves by the type of its parameter slot; if a binding is missing, Koin
        // throws here.
        return DeviceInfoRepositoryImpl(scope.get(), scope.get(), scope.get())
    }
}
