/*
 * Builds an AppListFilter around a PackagesProvider taken from the Koin scope; the
 * ManagedAppsManager construction in DomainModuleDomainModuleClosure1x86 requests an
 * AppListFilter.
 */
package com.motorola.spaces.domain.injection

import bc.AppListFilter
import com.motorola.spaces.core.providers.PackagesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x87 : Function2<Scope, ParametersHolder, AppListFilter> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppListFilter =
        AppListFilter(
            packageProvider = scope.get<PackagesProvider>()
        )
}
