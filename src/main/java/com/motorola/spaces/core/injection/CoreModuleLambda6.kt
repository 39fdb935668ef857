/*
 * Creates the SystemPropertyReader singleton with no arguments; neither the scope nor the second
 * input is used.
 */
package com.motorola.spaces.core.injection

import org.koin.core.scope.Scope
import com.motorola.spaces.core.providers.feature.SystemPropertyReader

internal object CoreModuleLambda6 : Function2<Scope, org.koin.core.parameter.ParametersHolder, SystemPropertyReader> {
  override fun invoke(
    `$this$single`: Scope,
    it: org.koin.core.parameter.ParametersHolder,
  ): SystemPropertyReader = SystemPropertyReader()
}
