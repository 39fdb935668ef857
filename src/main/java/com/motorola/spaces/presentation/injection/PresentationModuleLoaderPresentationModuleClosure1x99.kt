package com.motorola.spaces.presentation.injection

import appsync.AppsSyncCoordinator
import com.motorola.spaces.presentation.ui.registration.joinfamily.pinregister.PINRegisterViewModel
import com.motorola.spaces.domain.usecase.remote.DeviceStatusMonitor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.ForcedLogoutRepository
import com.motorola.spaces.domain.repository.ManagedDevicesRepository
import com.motorola.spaces.domain.repository.PinRepository
import security.RootDetector
import store.PlayStoreState

/**
 * Factory for [PINRegisterViewModel].
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x99 :
    Function2<Scope, ParametersHolder, PINRegisterViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = PINRegisterViewModel(
        scope.a(null, PinRepository::class, null),
        scope.a(null, FamilyRepository::class, null),
        scope.a(null, ManagedDevicesRepository::class, null),
        scope.a(null, DeviceStatusMonitor::class, null),
        scope.a(null, AppsSyncCoordinator::class, null),
        scope.a(null, RootDetector::class, null),
        scope.a(null, ForcedLogoutRepository::class, null),
        scope.a(null, PlayStoreState::class, null),
    )
}
