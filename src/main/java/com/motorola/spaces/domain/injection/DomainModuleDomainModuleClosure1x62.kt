/*
 * Builds a FederatedSignUp for Koin, pulling its auth repository and subscribe controller from the
 * given scope by their parameter types.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.authentication.FederatedSignUp
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x62 : Lambda<FederatedSignUp>(2), Function2<Scope, InjectionParameters, FederatedSignUp> {
    /**
     * The parameters holder is not read, so values passed at the lookup site are ignored.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        FederatedSignUp(authRepository = scope.get(), subscribeController = scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x62()
    }
}
