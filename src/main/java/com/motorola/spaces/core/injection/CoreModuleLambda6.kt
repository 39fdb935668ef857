/*
 * Creates the SystemPropertyReader singleton with no arguments; neither the scope nor the second
 * input is used.
 */
package com.motorola.spaces.core.injection

import org.koin.core.scope.Scope
import system.SystemPropertyReader

internal object CoreModuleLambda6 : Function2<Scope, dm.a_2, SystemPropertyReader> {
  override fun invoke(
    `$this$single`: Scope,
    it: dm.a_2,
  ): SystemPropertyReader = SystemPropertyReader()
}
