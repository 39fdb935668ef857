package com.motorola.spaces.presentation.injection

import dj.ScreenTimeNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see dj.ScreenTimeNotifier
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x83 :
    ((Scope, ParametersHolder) -> ScreenTimeNotifier) by ({ scope, _ ->
        ScreenTimeNotifier(scope.get(), scope.get())
    })
