/*
 * Builds ManagedScreenTimeRepositoryImpl from three scope lookups; Koin picks each instance by the
 * matching constructor parameter type, so all three types must be registered beforehand.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.ManagedScreenTimeRepositoryImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object ManagedScreenTimeRepositoryImplDefinition : (Scope, a_2) -> ManagedScreenTimeRepositoryImpl {
    override fun invoke(scope: Scope, params: a_2): ManagedScreenTimeRepositoryImpl {
        return ManagedScreenTimeRepositoryImpl(
            scope.get(), scope.get(), scope.get()
        )
    }
}
