/*
 * Supplies Koin with an AuthSubscriptionHandler wired to the auth repository and subscribe
 * controller from the scope.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import zb.AuthSubscriptionHandler
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x64 : Lambda<AuthSubscriptionHandler>(2), Function2<Scope, InjectionParameters, AuthSubscriptionHandler> {
    /**
     * Each scope.get() takes its type from the constructor argument it fills, and Koin throws here
     * if that type has no definition.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        AuthSubscriptionHandler(authRepository = scope.get(), subscribeController = scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x64()
    }
}
