/*
 * Creates a StartValuesUseCase from four dependencies, each resolved from the scope by the type of
 * its constructor parameter, left to right.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase.StartValuesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x47 : Function2<Scope, ParametersHolder, StartValuesUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): StartValuesUseCase =
      StartValuesUseCase(p1.get(), p1.get(), p1.get(), p1.get())
}
