/*
 * Constructs a ProvisionHelper from the Android Context bound in the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import android.content.Context
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import provision.ProvisionHelper

// Koin factory definition for ProvisionHelper.
internal object PresentationModuleLoaderPresentationModuleClosure1x17 : (Scope, ParametersHolder) -> ProvisionHelper {
    /**
     * Fails at resolution time if no Context definition is reachable from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ProvisionHelper(scope.get<Context>())
}
