/*
 * Saves the entered PIN when one is present, then marks the status Saved; a null PIN still yields
 * Saved.
 */
package com.motorola.spaces.presentation.ui.registration.joinfamily.pinregister

import kotlinx.coroutines.CoroutineScope

internal class PINRegisterViewModelSavePinClosure(
    private val viewModel: PINRegisterViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pin.value?.let { viewModel.pinStore.savePin(it) }
        viewModel._status.value = PINRegisterStatus.Saved
    }
}
