/*
 * Supplies Koin with a ChooserDeviceStore from its no-argument constructor. Nothing is resolved
 * from the scope, and each call builds a new instance.
 */
package com.motorola.spaces.presentation.injection

import chooser.ChooserDeviceStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x58 : (Scope, ParametersHolder) -> ChooserDeviceStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChooserDeviceStore()
}
