/*
 * Builds a ContextStore for Koin from whatever Context definition the calling scope resolves.
 */
package com.motorola.spaces.presentation.injection

import android.content.Context
import context.ContextStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x57 : (Scope, ParametersHolder) -> ContextStore {
    /**
     * This looks up the plain Context type rather than calling androidApplication().
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ContextStore(scope.get<Context>())
}
