/*
 * Creates PINRepositoryImpl from three dependencies that the Koin scope resolves by their
 * constructor parameter types; params is accepted but not read.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.PINRepositoryImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object PINRepositoryImplDefinition : (Scope, a_2) -> PINRepositoryImpl {
    override fun invoke(scope: Scope, params: a_2): PINRepositoryImpl {
        return PINRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
