/*
 * Creates a new DismissWindowState each time it is invoked, with no dependencies taken from the
 * scope or the parameters.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import vi.DismissWindowState

internal object PresentationModuleLoaderPresentationModuleClosure1x43 : Function2<Scope, ParametersHolder, DismissWindowState> {
  override fun invoke(p1: Scope, p2: ParametersHolder): DismissWindowState = DismissWindowState()
}
