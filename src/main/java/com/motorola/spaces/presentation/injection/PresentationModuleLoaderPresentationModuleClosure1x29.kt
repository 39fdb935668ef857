/*
 * Assembles SettingsViewModel from five scope lookups: the cloud server repository, dismiss-window
 * state, settings navigator, family repository and device status monitor.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.domain.usecase.remote.DeviceStatusMonitor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import settings.DismissWindowState
import settings.SettingsNavigator
import settings.SettingsViewModel

// Koin viewModel definition for SettingsViewModel.
internal object PresentationModuleLoaderPresentationModuleClosure1x29 : (Scope, ParametersHolder) -> SettingsViewModel {
    /**
     * Each scope.get runs in argument order. The first type without a binding stops construction
     * with an exception, so the later dependencies are never resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SettingsViewModel(
        scope.get<CloudServerRepository>(),
        scope.get<DismissWindowState>(),
        scope.get<SettingsNavigator>(),
        scope.get<FamilyRepository>(),
        scope.get<DeviceStatusMonitor>()
    )
}
