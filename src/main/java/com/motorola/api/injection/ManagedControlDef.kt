/*
 * Builds ManagedControlImpl from the single FamilyHubServiceProvider and ApiTokenProvider resolved
 * in the Koin scope.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.familyhub.FamilyHubServiceProvider
import com.motorola.api.familyhub.ManagedControlImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManagedControlDef : Function2<Scope, ParametersHolder, ManagedControlImpl> {
  /**
   * Those two singles are the same objects handed to FamilyHubDataSourceImpl and
   * ProvisionedControlImpl, so any state they hold is shared.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): ManagedControlImpl =
    ManagedControlImpl(scope.get<FamilyHubServiceProvider>(FamilyHubServiceProvider::class, null, null),
        scope.get<ApiTokenProvider>(ApiTokenProvider::class, null, null))
}
