/*
 * Supplies Koin with a GetProvisionedQRCode built around the CreateProvisionedDevice use case
 * resolved from the calling scope.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.domain.usecase.remote.device.CreateProvisionedDevice
import com.motorola.spaces.presentation.ui.addmember.addProvisioned.usecase.GetProvisionedQRCode
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// Koin factory definition for GetProvisionedQRCode.
internal object PresentationModuleLoaderPresentationModuleClosure1x16 : (Scope, ParametersHolder) -> GetProvisionedQRCode {
    /**
     * Parameters are not read. CreateProvisionedDevice must be reachable from this scope, or
     * resolution throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetProvisionedQRCode(
        scope.get<CreateProvisionedDevice>()
    )
}
