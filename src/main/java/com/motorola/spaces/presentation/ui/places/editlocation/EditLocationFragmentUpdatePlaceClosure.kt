/*
 * Runs as a suspend function taking a coroutine scope, doing the save step of the edit-location
 * fragment. It waits for `viewModel.savePlace()` and hides the loading view. It then shows a toast
 * for the outcome and leaves the screen.
 */
package com.motorola.spaces.presentation.ui.places.editlocation

import androidx.navigation.fragment.findNavController
import com.motorola.motoaccount.sdk.model.EditResult.Success
import com.motorola.spaces.core.extensions.hide
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.showToast
import kotlinx.coroutines.CoroutineScope

internal class EditLocationFragmentUpdatePlaceClosure(
    private val fragment: EditLocationFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            val result = viewModel.savePlace()
            binding.loading.hide()

            showToast(
                message = if (result is Success) {
                    getString(R.string.toast_location_edited)
                } else {
                    getString(R.string.error_generic)
                }
            )
            // The back stack is popped on both outcomes, so a failed save also closes the screen.
            findNavController().popBackStack()
        }
    }
}
