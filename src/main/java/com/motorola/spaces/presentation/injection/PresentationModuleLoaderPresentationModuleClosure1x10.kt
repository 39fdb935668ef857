/*
 * Builds an AddProvisionedViewModel from a ProfileSyncUseCase and a GetProvisionedQRCode, both
 * looked up in the Koin scope by type and passed in constructor order; the call-site parameters go
 * unused.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.addmember.addProvisioned.usecase.GetProvisionedQRCode
import com.motorola.spaces.presentation.ui.addmember.addProvisioned.viewmodel.AddProvisionedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profilesync.ProfileSyncUseCase

internal object PresentationModuleLoaderPresentationModuleClosure1x10 : (Scope, ParametersHolder) -> AddProvisionedViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): AddProvisionedViewModel {
        return AddProvisionedViewModel(
            scope.get<ProfileSyncUseCase>(),
            scope.get<GetProvisionedQRCode>()
        )
    }
}
