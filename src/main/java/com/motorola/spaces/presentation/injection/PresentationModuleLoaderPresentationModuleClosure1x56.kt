/*
 * Builds ContextPreferences for Koin from the Android Application registered with the container.
 */
package com.motorola.spaces.presentation.injection

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import id.ContextPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x56 : (Scope, ParametersHolder) -> ContextPreferences {
    /**
     * androidApplication() throws if Koin was started without an Android context.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = ContextPreferences(scope.androidApplication())
}
