/*
 * Builds an AllowedAppsRepository for Koin, with its localCredentialStore fetched from the current
 * scope.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import ub.AllowedAppsRepository
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x7 : Lambda<AllowedAppsRepository>(2), Function2<Scope, InjectionParameters, AllowedAppsRepository> {
    /**
     * The named argument fixes which constructor parameter receives the resolved store, and that
     * parameter's type drives the lookup.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) = AllowedAppsRepository(localCredentialStore = scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x7()
    }
}
