package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.family.time.bedtime.ManageBedtimeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see ManageBedtimeViewModel
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x87 :
    ((Scope, ParametersHolder) -> ManageBedtimeViewModel) by ({ scope, _ ->
        ManageBedtimeViewModel(repository = scope.get())
    })
