package com.motorola.spaces.presentation.injection

import helper.AndroidHelper
import id.ContextPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x56 : (Scope, ParametersHolder) -> ContextPreferences {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = ContextPreferences(AndroidHelper.application(scope))
}
