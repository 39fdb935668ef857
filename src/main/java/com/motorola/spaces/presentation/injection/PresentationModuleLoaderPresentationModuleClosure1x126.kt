/*
 * Builds a DeviceStatusViewModel from DeviceStatusMonitor, FamilyRepository and DeviceRepository,
 * all pulled from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.domain.repository.DeviceRepository

import devicestatus.DeviceStatusViewModel

import kotlin.jvm.functions.Function2

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.usecase.remote.DeviceStatusMonitor

/** Koin view model definition that builds a [DeviceStatusViewModel] from the scope. */
internal class PresentationModuleLoaderPresentationModuleClosure1x126 :
    Lambda<DeviceStatusViewModel>(2), Function2<Scope, ParametersHolder, DeviceStatusViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceStatusViewModel {
        // The order by position must stay monitor, family repository, device repository. Lookups
        // run left to right, so a failure in the first stops the other two from being attempted.
        return DeviceStatusViewModel(
            scope.get(DeviceStatusMonitor::class, null, null),
            scope.get(FamilyRepository::class, null, null),
            scope.get(DeviceRepository::class, null, null)
        )
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x126()
    }
}
