/*
 * Builds BedtimeRepositoryImpl with its single dependency. That dependency is resolved from the
 * scope by the constructor parameter's type.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.BedtimeRepositoryImpl
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

internal object BedtimeRepositoryFactory : Function2<Scope, InjectionParameters, BedtimeRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): BedtimeRepositoryImpl {
        return BedtimeRepositoryImpl(scope.get())
    }
}
