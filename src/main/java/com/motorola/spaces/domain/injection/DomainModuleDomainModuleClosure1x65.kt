/*
 * Produces an AuthSessionChecker for Koin, backed by whichever authRepository the scope resolves.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import zb.AuthSessionChecker
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x65 : Lambda<AuthSessionChecker>(2), Function2<Scope, InjectionParameters, AuthSessionChecker> {
    /**
     * Takes two arguments to match Koin's definition signature, but only the scope is used and the
     * parameters are left untouched.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) = AuthSessionChecker(authRepository = scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x65()
    }
}
