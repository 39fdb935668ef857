/*
 * Builds ProvisionedControlImpl from the FamilyHubServiceProvider and ApiTokenProvider resolved in
 * the Koin scope.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.familyhub.FamilyHubServiceProvider
import com.motorola.api.familyhub.ProvisionedControlImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvisionedControlDef : Function2<Scope, ParametersHolder, ProvisionedControlImpl> {
  /**
   * Both are singles in apiModule, so this control uses the same provider and token source as
   * ManagedControlImpl and FamilyHubDataSourceImpl.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): ProvisionedControlImpl =
    ProvisionedControlImpl(scope.get<FamilyHubServiceProvider>(FamilyHubServiceProvider::class, null, null),
        scope.get<ApiTokenProvider>(ApiTokenProvider::class, null, null))
}
