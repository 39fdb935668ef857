/*
 * Builds an IsProvisionedDevice from two scope lookups, a CloudServerRepository and a
 * DeviceRepository, passed in that order.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.IsProvisionedDevice

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.DeviceRepository

// Koin factory definition.
internal object DomainModuleDomainModuleClosure1x51 : (Scope, ParametersHolder) -> IsProvisionedDevice {
    /**
     * The two lookups run left to right with CloudServerRepository first, either failing aborts
     * creation, and parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsProvisionedDevice =
        IsProvisionedDevice(
            scope.get<CloudServerRepository>(),
            scope.get<DeviceRepository>()
        )
}
