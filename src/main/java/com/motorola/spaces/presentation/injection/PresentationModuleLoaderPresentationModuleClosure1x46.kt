/*
 * Builds an AddAppDelegate around a single dependency resolved from the scope; construction fails
 * if no definition exists for that parameter type.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase.delegate.AddAppDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x46 : Function2<Scope, ParametersHolder, AddAppDelegate> {
  override fun invoke(p1: Scope, p2: ParametersHolder): AddAppDelegate =
      AddAppDelegate(p1.get())
}
