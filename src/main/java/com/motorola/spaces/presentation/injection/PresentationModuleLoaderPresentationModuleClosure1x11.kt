/*
 * Builds a ProvisionedQrViewModel from a SavedStateHandle, a ProfileSyncUseCase and a
 * GetProvisionedQRCode, all fetched from the Koin scope in constructor order. The SavedStateHandle
 * is requested from the scope like the other two, so a value of that type must be available there
 * when this builder runs.
 */
package com.motorola.spaces.presentation.injection

import androidx.lifecycle.SavedStateHandle
import com.motorola.spaces.presentation.ui.addmember.addProvisioned.usecase.GetProvisionedQRCode
import com.motorola.spaces.presentation.ui.addmember.addProvisioned.viewmodel.ProvisionedQrViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profilesync.ProfileSyncUseCase

internal object PresentationModuleLoaderPresentationModuleClosure1x11 : (Scope, ParametersHolder) -> ProvisionedQrViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ProvisionedQrViewModel {
        return ProvisionedQrViewModel(
            scope.get<SavedStateHandle>(),
            scope.get<ProfileSyncUseCase>(),
            scope.get<GetProvisionedQRCode>()
        )
    }
}
