/*
 * Builds a DismissFloatWindow whose only input is the Android context stored in the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.floatWindow.dismissWindow.DismissFloatWindow
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x36 : Function2<Scope, ParametersHolder, DismissFloatWindow> {
  /**
   * Calling androidContext() before a context has been registered with Koin throws instead of
   * returning.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): DismissFloatWindow = DismissFloatWindow(p1.androidContext())
}
