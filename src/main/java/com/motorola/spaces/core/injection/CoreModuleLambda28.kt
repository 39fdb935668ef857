/*
 * Creates the ConnectivityMonitor singleton with no arguments; it is built once and then reused.
 */
package com.motorola.spaces.core.injection

import connectivity.ConnectivityMonitor
import org.koin.core.scope.Scope

internal object CoreModuleLambda28 : Function2<Scope, org.koin.core.parameter.ParametersHolder, ConnectivityMonitor> {
  override fun invoke(`$this$single`: Scope, it: org.koin.core.parameter.ParametersHolder): ConnectivityMonitor =
      ConnectivityMonitor()
}
