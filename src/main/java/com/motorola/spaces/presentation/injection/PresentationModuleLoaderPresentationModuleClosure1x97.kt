package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * eg.NotificationHelper
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x97 :
    ((Scope, ParametersHolder) -> com.motorola.spaces.manager.provisioned.NotificationHelper) by ({ scope, _ ->
        com.motorola.spaces.manager.provisioned.NotificationHelper(context = scope.get())
    })
