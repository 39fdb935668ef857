/*
 * Deletes the edited place when invoked. It first shows the loading view, then calls the view
 * model's deletePlace with the place from the fragment's args inside the fragment's
 * lifecycleScope. It then hides the loading view, shows a toast for the outcome and leaves the
 * screen whether or not the delete succeeded.
 */
package com.motorola.spaces.presentation.ui.places.editlocation

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import placemodel.DeleteResult
import com.motorola.spaces.core.extensions.hide
import com.motorola.spaces.core.extensions.show
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.showToast
import kotlinx.coroutines.launch

internal class EditLocationFragmentDeleteAddressDialogClosure(
    private val fragment: EditLocationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.loading.show()
        // lifecycleScope is cancelled when the fragment is destroyed, so the toast and navigation
        // are skipped if that happens before the delete returns.
        fragment.lifecycleScope.launch {
            val result = fragment.viewModel.deletePlace(fragment.args.place)

            fragment.binding.loading.hide()

            // Any result other than DeleteResult.Success gets the generic error message.
            val message = when (result) {
                is DeleteResult.Success -> fragment.getString(R.string.delete_address_dialog_success_toast_message)
                else -> fragment.getString(R.string.error_generic)
            }
            fragment.showToast(message)
            // The back stack is popped after both success and failure.
            fragment.findNavController().popBackStack()
        }
    }
}
