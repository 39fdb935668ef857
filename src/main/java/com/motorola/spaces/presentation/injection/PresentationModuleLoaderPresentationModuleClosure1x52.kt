/*
 * Supplies Koin with a LoginStateHolder built with no arguments, so nothing is resolved from the
 * scope.
 */
package com.motorola.spaces.presentation.injection

import login.LoginStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x52 : (Scope, ParametersHolder) -> LoginStateHolder {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): LoginStateHolder {
        // Each invocation constructs a new holder.
        return LoginStateHolder()
    }
}
