/*
 * Returns a new AppsRepository built with no arguments, so nothing is looked up in the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import fh.AppsRepository
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x45 : Function2<Scope, ParametersHolder, AppsRepository> {
  override fun invoke(p1: Scope, p2: ParametersHolder): AppsRepository = AppsRepository()
}
