/*
 * Creates FamilyHubDataSourceImpl from a FamilyHubServiceProvider and an ApiTokenProvider resolved
 * in the Koin scope.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.familyhub.FamilyHubDataSourceImpl
import com.motorola.api.familyhub.FamilyHubServiceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FamilyHubDataSourceDef : Function2<Scope, ParametersHolder, FamilyHubDataSourceImpl> {
  /**
   * Both dependencies are singles in apiModule, so this data source shares them with
   * ManagedControlImpl and ProvisionedControlImpl.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): FamilyHubDataSourceImpl =
    FamilyHubDataSourceImpl(scope.get<FamilyHubServiceProvider>(FamilyHubServiceProvider::class, null, null),
        scope.get<ApiTokenProvider>(ApiTokenProvider::class, null, null))
}
