/*
 * Exposes the scope's FloatWindowBase instance under the BaseFloatWindow type by resolving it and
 * then casting.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.floatWindow.base.BaseFloatWindow
import com.motorola.spaces.presentation.floatWindow.base.FloatWindowBase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x38 : Function2<Scope, ParametersHolder, BaseFloatWindow> {
  /**
   * The cast throws ClassCastException if the resolved FloatWindowBase is not also a
   * BaseFloatWindow.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): BaseFloatWindow = p1.get<FloatWindowBase>()
      as BaseFloatWindow
}
