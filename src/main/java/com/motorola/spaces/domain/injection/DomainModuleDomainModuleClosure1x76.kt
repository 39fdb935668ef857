/*
 * Creates GetManagedScreenTime for Koin from two dependencies resolved in the calling scope, with
 * the parameters ignored.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.GetManagedScreenTime
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x76 : Lambda<GetManagedScreenTime>(2), Function2<Scope, InjectionParameters, GetManagedScreenTime> {
    /**
     * Each get() call infers its requested type from the constructor parameter it fills, left to
     * right.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) = GetManagedScreenTime(scope.get(), scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x76()
    }
}
