/*
 * Creates a TimerFloatWindow from the Android context held by the Koin scope, plus one other
 * dependency resolved by its type.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.floatWindow.timerwindow.TimerFloatWindow
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x35 : Function2<Scope, ParametersHolder, TimerFloatWindow> {
  /**
   * androidContext() requires an Android context to have been registered when Koin was started.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): TimerFloatWindow =
      TimerFloatWindow(p1.androidContext(), p1.get())
}
