/*
 * Creates RemoteMetricsDataSourceImpl from a MetricsServiceProvider and the shared
 * ApiTokenProvider, both resolved in the Koin scope.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.metrics.MetricsServiceProvider
import com.motorola.api.metrics.RemoteMetricsDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteMetricsDataSourceDef : Function2<Scope, ParametersHolder, RemoteMetricsDataSourceImpl> {
  /**
   * Arguments resolve left to right, so if no MetricsServiceProvider is registered the lookup
   * throws before the token provider is resolved.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): RemoteMetricsDataSourceImpl =
    RemoteMetricsDataSourceImpl(scope.get<MetricsServiceProvider>(MetricsServiceProvider::class, null, null),
        scope.get<ApiTokenProvider>(ApiTokenProvider::class, null, null))
}
