/*
 * Creates FileRepositoryImpl by asking the Koin scope for each of its three constructor arguments
 * in turn, by declared type; params goes unused.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.FileRepositoryImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object FileRepositoryImplDefinition : (Scope, a_2) -> FileRepositoryImpl {
    override fun invoke(scope: Scope, params: a_2): FileRepositoryImpl {
        return FileRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
