/*
 * Builds MasterPinRepositoryImpl from two dependencies taken from the scope. Their types are
 * inferred from the constructor's parameter list.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.MasterPinRepositoryImpl
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

internal object MasterPinRepositoryFactory : Function2<Scope, InjectionParameters, MasterPinRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): MasterPinRepositoryImpl {
        return MasterPinRepositoryImpl(scope.get(), scope.get())
    }
}
