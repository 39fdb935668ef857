/*
 * Constructs a PINRecoveryViewModel, resolving its one constructor argument from the scope;
 * resolution fails if no definition matches that parameter type.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.home.pinrecovery.PINRecoveryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x34 : Function2<Scope, ParametersHolder, PINRecoveryViewModel> {
  override fun invoke(p1: Scope, p2: ParametersHolder): PINRecoveryViewModel = PINRecoveryViewModel(p1.get())
}
