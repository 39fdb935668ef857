/*
 * Creates LocationDataSourceImpl from a service provider, a location flow provider, the shared
 * ApiTokenProvider and a RequestMapper, all taken from the Koin scope.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.location.LocationDataSourceImpl
import com.motorola.api.location.LocationServiceProvider
import com.motorola.api.location.provider.LocationFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.api.location.RequestMapper

internal object LocationDataSourceDef : Function2<Scope, ParametersHolder, LocationDataSourceImpl> {
  /**
   * LocationFlowProvider and ApiTokenProvider are singles in apiModule, but RequestMapper is a
   * factory. This single data source therefore keeps a RequestMapper of its own, made when it is
   * first built.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): LocationDataSourceImpl =
    LocationDataSourceImpl(scope.get<LocationServiceProvider>(LocationServiceProvider::class, null, null),
        scope.get<LocationFlowProvider>(LocationFlowProvider::class, null, null),
        scope.get<ApiTokenProvider>(ApiTokenProvider::class, null, null),
        scope.get<RequestMapper>(RequestMapper::class, null, null))
}
