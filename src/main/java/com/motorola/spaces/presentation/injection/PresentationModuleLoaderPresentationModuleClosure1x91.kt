package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

/**
 * hh.ContextProvider
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x91 :
    ((Scope, ParametersHolder) -> hh.ContextProvider) by ({ scope, _ ->
        hh.ContextProvider(context = scope.androidContext())
    })
