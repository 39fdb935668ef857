/*
 * Builds a SendManagedApps from four dependencies resolved in the Koin scope, in argument order.
 */
package com.motorola.spaces.domain.injection

import bc.ManagedAppsManager
import com.motorola.spaces.core.providers.PackagesProvider
import com.motorola.spaces.domain.usecase.remote.family.managed.SendManagedApps
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.FamilyRepository

internal object DomainModuleDomainModuleClosure1x85 : Function2<Scope, ParametersHolder, SendManagedApps> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SendManagedApps =
        SendManagedApps(
            remoteRepository = scope.get<FamilyRepository>(),
            managedAppsManager = scope.get<ManagedAppsManager>(),
            packagesProvider = scope.get<PackagesProvider>(),
            lastSyncRepository = scope.get<bc.FamilyRepository>()
        )
}
