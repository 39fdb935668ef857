/*
 * Creates the ConnectivityMonitor singleton with no arguments; it is built once and then reused.
 */
package com.motorola.spaces.core.injection

import connectivity.ConnectivityMonitor
import org.koin.core.scope.Scope

internal object CoreModuleLambda28 : Function2<Scope, dm.a_2, ConnectivityMonitor> {
  override fun invoke(`$this$single`: Scope, it: dm.a_2): ConnectivityMonitor =
      ConnectivityMonitor()
}
