/*
 * Produces a FloatWindow bound to the scope's Android context; no other dependency is resolved, so
 * each call depends only on that context being registered.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.floatWindow.FloatWindow
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x37 : Function2<Scope, ParametersHolder, FloatWindow> {
  override fun invoke(p1: Scope, p2: ParametersHolder): FloatWindow = FloatWindow(p1.androidContext())
}
