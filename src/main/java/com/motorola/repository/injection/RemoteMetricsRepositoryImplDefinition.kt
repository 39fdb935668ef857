/*
 * Provides RemoteMetricsRepositoryImpl, resolving its single dependency from the Koin scope by the
 * constructor's parameter type; an unregistered type makes scope.get throw.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.RemoteMetricsRepositoryImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object RemoteMetricsRepositoryImplDefinition :
    (Scope, a_2) -> RemoteMetricsRepositoryImpl {
    override fun invoke(scope: Scope, params: a_2): RemoteMetricsRepositoryImpl {
        return RemoteMetricsRepositoryImpl(
            scope.get()
        )
    }
}
