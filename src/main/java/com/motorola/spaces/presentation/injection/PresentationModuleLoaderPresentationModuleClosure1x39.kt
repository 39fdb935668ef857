/*
 * Assembles a SpacesFloatWindowHandler from the Android application and three further
 * dependencies, each looked up in the scope by its constructor parameter type.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.floatWindow.SpacesFloatWindowHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x39 : Function2<Scope, ParametersHolder, SpacesFloatWindowHandler> {
  /**
   * androidApplication() needs an Application, not merely a Context, to be registered with Koin.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): SpacesFloatWindowHandler =
      SpacesFloatWindowHandler(p1.androidApplication(), p1.get(), p1.get(), p1.get())
}
