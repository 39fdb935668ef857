/*
 * Creates a HomeViewModel2 from the given Koin scope, resolving both constructor arguments by
 * their declared parameter types.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import gd.HomeViewModel2
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x31 : Function2<Scope, ParametersHolder, HomeViewModel2> {
  override fun invoke(p1: Scope, p2: ParametersHolder): HomeViewModel2 = HomeViewModel2(p1.get(), p1.get())
}
