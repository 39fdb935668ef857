package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import vf.ScreenTimeViewModel

/**
 * @see vf.ScreenTimeViewModel
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x88 :
    ((Scope, ParametersHolder) -> ScreenTimeViewModel) by ({ scope, _ ->
        ScreenTimeViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    })
