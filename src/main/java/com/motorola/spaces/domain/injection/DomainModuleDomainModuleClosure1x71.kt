/*
 * Supplies an AppStateTracker to Koin through its no-argument constructor, ignoring both the scope
 * and the parameters.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import vb.AppStateTracker
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x71 : Lambda<AppStateTracker>(2), Function2<Scope, InjectionParameters, AppStateTracker> {
    /**
     * A new tracker object is built on each call to invoke.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) = AppStateTracker()

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x71()
    }
}
