/*
 * Creates a new SpaceSetupFlowState with no dependencies. Nothing is taken from the scope or the
 * parameters.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import spacesetup.SpaceSetupFlowState

// Koin viewModel definition for SpaceSetupFlowState.
internal object PresentationModuleLoaderPresentationModuleClosure1x15 : (Scope, ParametersHolder) -> SpaceSetupFlowState {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SpaceSetupFlowState()
}
