/*
 * Builds FileServiceProvider from the ConfigProvider resolved in the Koin scope.
 */
package com.motorola.api.injection

import com.motorola.api.file.FileServiceProvider
import com.motorola.api.authentication.ConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileServiceProviderDef : Function2<Scope, ParametersHolder, FileServiceProvider> {
  /**
   * Registered as a single, so ConfigProvider is read only when the provider is first requested.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): FileServiceProvider =
    FileServiceProvider(scope.get<ConfigProvider>(ConfigProvider::class, null, null))
}
