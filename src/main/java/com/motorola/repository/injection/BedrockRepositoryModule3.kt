/*
 * Constructs an AuthorizationFailureInterceptor from three dependencies that Koin resolves from
 * the given scope.
 */
package com.motorola.repository.injection

import com.motorola.repository.api.interceptor.AuthorizationFailureInterceptor
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object BedrockRepositoryModule3 : Function2<Scope, a_2, AuthorizationFailureInterceptor>
{
    override fun invoke(scope : Scope, parameters : a_2) : AuthorizationFailureInterceptor
    {
        // Every get call is typed by the constructor parameter it fills, so each of the three
        // types needs a Koin definition.
        val instance = AuthorizationFailureInterceptor(scope.get(), scope.get(), scope.get())
        return instance
    }
}
