/*
 * Creates an AuthorizationFailureInterceptor whose three constructor arguments Koin resolves from
 * the scope by their declared types, so each type must be registered or the lookup throws; params
 * is never read.
 */
package com.motorola.repository.injection

import com.motorola.repository.api.interceptor.AuthorizationFailureInterceptor
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object AuthorizationFailureInterceptorDefinition :
    (Scope, a_2) -> AuthorizationFailureInterceptor {
    override fun invoke(scope: Scope, params: a_2): AuthorizationFailureInterceptor {
        return AuthorizationFailureInterceptor(
            scope.get(), scope.get(), scope.get()
        )
    }
}
