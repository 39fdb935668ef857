/*
 * Builds GetAmountOfBlockedApps for Koin, resolving its single constructor dependency from the
 * supplied scope.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.GetAmountOfBlockedApps
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x78 : Lambda<GetAmountOfBlockedApps>(2), Function2<Scope, InjectionParameters, GetAmountOfBlockedApps> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) = GetAmountOfBlockedApps(scope.get())

    companion object {
        // This function object has no fields, so this one shared instance can serve any number of
        // invocations.
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x78()
    }
}
