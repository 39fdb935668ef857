/*
 * Builds a ManagedAppsManager from a ManagedAppsRepository, a PackagesProvider and an
 * AppListFilter, each resolved from the Koin scope.
 */
package com.motorola.spaces.domain.injection

import bc.AppListFilter
import bc.ManagedAppsManager
import com.motorola.spaces.core.providers.PackagesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rb.ManagedAppsRepository

internal object DomainModuleDomainModuleClosure1x86 : Function2<Scope, ParametersHolder, ManagedAppsManager> {

	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ManagedAppsManager =
        ManagedAppsManager(
            repository = scope.get<ManagedAppsRepository>(),
            packageProvider = scope.get<PackagesProvider>(),
            appListFilter = scope.get<AppListFilter>()
        )
}
