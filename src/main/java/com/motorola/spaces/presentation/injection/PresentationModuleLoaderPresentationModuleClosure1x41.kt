/*
 * Returns a fresh ClockState on every call; it needs nothing from the scope or the parameters.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import mapper.ClockState
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x41 : Function2<Scope, ParametersHolder, ClockState> {
  override fun invoke(p1: Scope, p2: ParametersHolder): ClockState = ClockState()
}
