/*
 * Builds LoginManagedDevice with three dependencies, each looked up in the scope by the type of
 * the matching constructor position.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.authentication.LoginManagedDevice
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x67 : Lambda<LoginManagedDevice>(2), Function2<Scope, InjectionParameters, LoginManagedDevice> {
    /**
     * The three get() calls run left to right, so the first failing lookup stops construction.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) = LoginManagedDevice(scope.get(), scope.get(), scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x67()
    }
}
