/*
 * Creates a new SettingsProvider on each call using its no-argument constructor; neither the scope
 * nor the parameters are read.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsProvider

internal object PresentationModuleLoaderPresentationModuleClosure1x104 : (Scope, ParametersHolder) -> SettingsProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsProvider {
        return SettingsProvider()
    }
}
