package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.floatWindow.dismissWindow.DismissFloatWindow
import org.koin.core.parameter.ParametersHolder
import e.AndroidHelper
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x36 : Function2<Scope, ParametersHolder, DismissFloatWindow> {
  override fun invoke(p1: Scope, p2: ParametersHolder): DismissFloatWindow = DismissFloatWindow(AndroidHelper.androidContext(p1))
}
