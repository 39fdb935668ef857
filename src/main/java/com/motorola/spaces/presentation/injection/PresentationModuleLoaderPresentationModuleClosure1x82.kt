package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import wi.AppRules

/**
 * @see wi.AppRules
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x82 :
    ((Scope, ParametersHolder) -> AppRules) by ({ _, _ ->
        AppRules()
    })
