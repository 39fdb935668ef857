/*
 * Supplies an OnBoardingController built around one dependency, which the scope resolves from the
 * type of the controller's constructor parameter.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.onboarding.OnBoardingController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x40 : Function2<Scope, ParametersHolder, OnBoardingController> {
  override fun invoke(p1: Scope, p2: ParametersHolder): OnBoardingController =
      OnBoardingController(p1.get())
}
