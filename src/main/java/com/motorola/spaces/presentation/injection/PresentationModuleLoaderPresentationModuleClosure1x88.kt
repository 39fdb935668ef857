package com.motorola.spaces.presentation.injection

import dm.ParametersHolder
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
