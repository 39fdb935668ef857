/*
 * Creates an AuthTokenRefresher whenever Koin resolves it, taking its single authRepository
 * dependency from the scope.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import zb.AuthTokenRefresher
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x63 : Lambda<AuthTokenRefresher>(2), Function2<Scope, InjectionParameters, AuthTokenRefresher> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) = AuthTokenRefresher(authRepository = scope.get())

    companion object {
        // This function object keeps no state, so the one instance in this field can be reused for
        // each call.
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x63()
    }
}
