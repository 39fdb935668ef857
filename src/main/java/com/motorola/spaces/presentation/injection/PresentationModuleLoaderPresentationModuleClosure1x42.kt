/*
 * Builds a BroadcastFloatWindowHandler from the Android context held by the Koin scope, its sole
 * constructor argument.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import jd.BroadcastFloatWindowHandler
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x42 : Function2<Scope, ParametersHolder, BroadcastFloatWindowHandler> {
  /**
   * Fails at resolution time if Koin was started without an Android context.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): BroadcastFloatWindowHandler =
      BroadcastFloatWindowHandler(p1.androidContext())
}
