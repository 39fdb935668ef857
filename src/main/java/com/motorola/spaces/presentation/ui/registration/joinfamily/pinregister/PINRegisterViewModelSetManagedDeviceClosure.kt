/*
 * Marks this device as managed in the managed-device repository; the view model's
 * disableAccessibility performs the opposite write.
 */
package com.motorola.spaces.presentation.ui.registration.joinfamily.pinregister

import kotlinx.coroutines.CoroutineScope

internal class PINRegisterViewModelSetManagedDeviceClosure(
    private val viewModel: PINRegisterViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.managedDeviceRepository.setManagedDevice(true)
    }
}
