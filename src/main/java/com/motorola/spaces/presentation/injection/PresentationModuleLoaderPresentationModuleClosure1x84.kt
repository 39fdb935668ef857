package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.family.time.daily.viewmodel.DailyTimeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see DailyTimeViewModel
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x84 :
    ((Scope, ParametersHolder) -> DailyTimeViewModel) by ({ scope, _ ->
        DailyTimeViewModel(familyRepository = scope.get())
    })
