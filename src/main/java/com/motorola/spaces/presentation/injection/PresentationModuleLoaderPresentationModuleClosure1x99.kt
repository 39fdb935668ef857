/*
 * Builds a PINRegisterViewModel for the Koin graph by resolving each of its eight collaborators
 * from the scope it is given.
 */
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
    /**
     * Each dependency is looked up by class with no qualifier and no parameters, and the params
     * holder goes unused. The arguments must stay in the constructor's parameter order, and
     * resolution fails if any of these types has no definition in the graph.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = PINRegisterViewModel(
        scope.get(PinRepository::class, null, null),
        scope.get(FamilyRepository::class, null, null),
        scope.get(ManagedDevicesRepository::class, null, null),
        scope.get(DeviceStatusMonitor::class, null, null),
        scope.get(AppsSyncCoordinator::class, null, null),
        scope.get(RootDetector::class, null, null),
        scope.get(ForcedLogoutRepository::class, null, null),
        scope.get(PlayStoreState::class, null, null),
    )
}
