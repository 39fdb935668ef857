/*
 * Builds FamilyHubServiceProvider from the SessionManager, AppConfig and ConfigProvider that the
 * Koin scope supplies.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.FamilyHubServiceProvider
import com.motorola.api.authentication.ConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.api.authentication.AppConfig
import com.motorola.repository.repository.UrlStore as SessionManager

internal object FamilyHubServiceProviderDef : Function2<Scope, ParametersHolder, FamilyHubServiceProvider> {
  /**
   * Arguments resolve left to right, so if no SessionManager is registered the lookup throws
   * before AppConfig or ConfigProvider is looked up.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): FamilyHubServiceProvider =
    FamilyHubServiceProvider(scope.get<SessionManager>(SessionManager::class, null, null),
        scope.get<AppConfig>(AppConfig::class, null, null),
        scope.get<ConfigProvider>(ConfigProvider::class, null, null))
}
