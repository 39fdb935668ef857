package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see ld.ReminderScheduler
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x92 :
    ((Scope, ParametersHolder) -> ld.ReminderScheduler) by ({ scope, _ ->
        ld.ReminderScheduler(
            context = scope.get(),
            metricsRepository = scope.get(),
            analyticsTracker = scope.get()
        )
    })
