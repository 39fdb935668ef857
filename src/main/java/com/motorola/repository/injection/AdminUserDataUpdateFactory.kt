/*
 * Builds AdminUserDataUpdateImpl by resolving its four constructor arguments from the Koin scope.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.AdminUserDataUpdateImpl
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

internal object AdminUserDataUpdateFactory : Function2<Scope, InjectionParameters, AdminUserDataUpdateImpl> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): AdminUserDataUpdateImpl {
        // Each type is inferred from its position; a missing binding throws when this factory
        // runs.
        return AdminUserDataUpdateImpl(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
