/*
 * Builds a StartAppsListDelegate from two scope-resolved dependencies, chosen by the types of its
 * two constructor parameters; a missing definition aborts construction.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase.factory.StartAppsListDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x48 : Function2<Scope, ParametersHolder, StartAppsListDelegate> {
  override fun invoke(p1: Scope, p2: ParametersHolder): StartAppsListDelegate =
      StartAppsListDelegate(p1.get(), p1.get())
}
