/*
 * Constructs a ManagerAppsViewModel from five dependencies, each fetched from the scope by the
 * type of the matching constructor parameter, in declaration order.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.managerapps.selectapps.viewmodel.ManagerAppsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x44 : Function2<Scope, ParametersHolder, ManagerAppsViewModel> {
  override fun invoke(p1: Scope, p2: ParametersHolder): ManagerAppsViewModel =
      ManagerAppsViewModel(p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
}
