/*
 * Supplies a new EditTimerViewModel on each invocation; its constructor takes no dependencies, so
 * nothing is resolved from the scope or the parameters.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.timer.edit.viewmodel.EditTimerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x32 : Function2<Scope, ParametersHolder, EditTimerViewModel> {
  override fun invoke(p1: Scope, p2: ParametersHolder): EditTimerViewModel = EditTimerViewModel()
}
