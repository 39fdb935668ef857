/*
 * Creates a provisioned device through the family repository and turns the provisioning response
 * into QR code text for the given manufacturer. A failed call gives null QR text. A successful
 * call gives a string, which may be empty.
 */
package com.motorola.spaces.domain.usecase.remote.device

import com.motorola.spaces.domain.model.remote.device.DeviceManufacturer
import com.motorola.spaces.domain.model.remote.APIResponse as ApiResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import kb.ShortcutStateHolder
import com.motorola.spaces.domain.repository.FamilyRepository

class CreateProvisionedDevice(private val repository: FamilyRepository) {

    /**
     * Pairs the repository's result with the QR text: null means the call failed, and a non-null
     * string, possibly empty, means it succeeded.
     */
    data class NewManagedDeviceResult(
        val apiResult: ApiResult,
        val qrCodeText: String?
    )

    suspend fun provision(
        shortcutState: ShortcutStateHolder,
        manufacturer: DeviceManufacturer?
    ): NewManagedDeviceResult {
        return when (val createApiResult = repository.createProvisionedDevice(shortcutState)) {
            is ApiResult.Success -> {
                // This is a safe cast, so a Success carrying any other data type leaves
                // provisioning null, and the elvis below turns that into "".
                val provisioning = createApiResult.data as? ApiResponse.Provisioning

                // The QR code content depends on the manufacturer; empty when unknown or missing
                val qrCodeText = provisioning?.let {
                    // The match is on the exact, case-sensitive name string, and a null
                    // manufacturer falls to the else branch.
                    when (manufacturer?.name) {
                        "Motorola" -> it.motorolaQrText
                        "Apple" -> "${it.appleUrl}&pairingCode=${it.pairingCode}"
                        else -> ""
                    }
                } ?: ""

                NewManagedDeviceResult(
                    apiResult = createApiResult,
                    qrCodeText = qrCodeText
                )
            }
            is ApiResult.Failure -> {
                NewManagedDeviceResult(apiResult = createApiResult, qrCodeText = null)
            }
        }
    }
}
