package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.family.time.app.viewmodel.AppTimeLimitViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see AppTimeLimitViewModel
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x86 :
    ((Scope, ParametersHolder) -> AppTimeLimitViewModel) by ({ scope, _ ->
        AppTimeLimitViewModel(familyRepository = scope.get())
    })
