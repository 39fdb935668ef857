/*
 * Creates a new SettingsNavigator on each call; the constructor takes no arguments, so the scope
 * and parameters go unused.
 */
package com.motorola.spaces.presentation.injection

import navigation.SettingsNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x105 : (Scope, ParametersHolder) -> SettingsNavigator {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsNavigator {
        return SettingsNavigator()
    }
}
