package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.family.time.app.viewmodel.AppsTimeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see AppsTimeViewModel
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x85 :
    ((Scope, ParametersHolder) -> AppsTimeViewModel) by ({ scope, _ ->
        AppsTimeViewModel(repository = scope.get())
    })
