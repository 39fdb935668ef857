/*
 * Constructs a ManagePairingViewModel from four dependencies resolved from the Koin scope: two
 * repositories and two use cases.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.family.managepairing.viewModel.ManagePairingViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

/** viewModel definition for [ManagePairingViewModel]. */
internal object PresentationModuleLoaderPresentationModuleClosure1x70 :
    (Scope, InjectionParameters) -> ManagePairingViewModel {
    /**
     * Named arguments must match the constructor's parameter names exactly, including
     * getDeviceForFamilyMemberUserCase, so renaming a constructor parameter needs the same rename
     * here or compilation fails.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): ManagePairingViewModel =
        ManagePairingViewModel(
            familyRepository = scope.get(),
            pairingRepository = scope.get(),
            getDeviceForFamilyMemberUserCase = scope.get(),
            getProvisionedQRCode = scope.get(),
        )
}
