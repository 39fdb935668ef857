/*
 * Creates LocationFlowProvider from the Android context that AndroidHelper.contextOf returns for
 * the Koin scope.
 */
package com.motorola.api.injection

import org.koin.android.ext.koin.androidContext
import com.motorola.api.location.provider.LocationFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationFlowProviderDef : Function2<Scope, ParametersHolder, LocationFlowProvider> {
  /**
   * Nothing is fetched through get, and lookup parameters are ignored.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): LocationFlowProvider =
    LocationFlowProvider(scope.androidContext())
}
