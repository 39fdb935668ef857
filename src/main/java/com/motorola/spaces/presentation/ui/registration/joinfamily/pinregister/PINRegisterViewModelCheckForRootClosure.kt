/*
 * Runs the root check, then on the main thread clears the loading flag and publishes whether the
 * device is rooted.
 */
package com.motorola.spaces.presentation.ui.registration.joinfamily.pinregister

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PINRegisterViewModelCheckForRootClosure(
    private val viewModel: PINRegisterViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The check runs on the caller's dispatcher; only the LiveData writes switch threads.
        val isRooted = viewModel.rootDetector.isRooted()
        // Results are published on the main thread.
        withContext(Dispatchers.Main) {
            viewModel.loading.value = false
            viewModel._rootDetected.value = isRooted
        }
    }
}
