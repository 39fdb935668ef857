/*
 * Builds a ChooseDeviceViewModel for Koin from three feature-availability use cases looked up in
 * the scope. Any parameters passed when it is resolved are ignored.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.domain.usecase.remote.IsDeviceOwnerFeatureAvailable
import com.motorola.spaces.domain.usecase.remote.IsIosPairingFeatureAvailable
import com.motorola.spaces.domain.usecase.remote.IsIosSupervisedPairingAvailable
import com.motorola.spaces.presentation.ui.addmember.choosetomanage.viewmodel.ChooseDeviceViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// Koin viewModel definition for ChooseDeviceViewModel.
internal object PresentationModuleLoaderPresentationModuleClosure1x14 : (Scope, ParametersHolder) -> ChooseDeviceViewModel {
    /**
     * Arguments are positional and resolved left to right, so their order must match the
     * constructor. If any of the three types has no binding, scope.get throws when this definition
     * is resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChooseDeviceViewModel(
        scope.get<IsDeviceOwnerFeatureAvailable>(),
        scope.get<IsIosPairingFeatureAvailable>(),
        scope.get<IsIosSupervisedPairingAvailable>()
    )
}
