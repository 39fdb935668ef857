package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * eg.NotificationHelper
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x97 :
    ((Scope, ParametersHolder) -> eg.NotificationHelper) by ({ scope, _ ->
        eg.NotificationHelper(context = scope.get())
    })
