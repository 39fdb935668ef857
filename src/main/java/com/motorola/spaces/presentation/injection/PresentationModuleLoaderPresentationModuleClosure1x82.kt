package com.motorola.spaces.presentation.injection

import dm.ParametersHolder
import org.koin.core.scope.Scope
import wi.AppRules

/**
 * @see wi.AppRules
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x82 :
    ((Scope, ParametersHolder) -> AppRules) by ({ _, _ ->
        AppRules()
    })
