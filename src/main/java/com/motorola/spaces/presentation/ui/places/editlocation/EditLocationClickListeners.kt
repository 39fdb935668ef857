// Clicks of the edit-place screen: its save button saves the place and its members' alerts; the place's name (0) asks
// for a new name, a blank one refused; the delete button (1) asks before deleting the place.
package com.motorola.spaces.presentation.ui.places.editlocation

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.motorola.motoaccount.sdk.databinding.FragmentEditLocationBinding
import com.motorola.motoaccount.sdk.dialog.DialogParams
import com.motorola.motoaccount.sdk.dialog.Disposable
import com.motorola.spaces.R
import com.motorola.spaces.core.extensions.show
import com.motorola.spaces.presentation.ui.places.savelocation.askPlaceName
import kotlinx.coroutines.launch

/**
 * The loading view is shown before the launch, so it is already up while the update runs. The
 * update runs in the fragment's lifecycleScope and is cancelled if the fragment is destroyed
 * first.
 */
class SaveClickListener(private val binding: FragmentEditLocationBinding, private val fragment: EditLocationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.loading.show()
        fragment.lifecycleScope.launch(block = EditLocationFragmentUpdatePlaceClosure(fragment))
    }
}

/**
 * id picks the action: 0 edits the name, and every other id, not only 1, opens the delete dialog.
 */
class PlaceClickListener(private val fragment: EditLocationFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // In the delete branch, the delete closure is passed as the dialog's action, so nothing is
        // deleted from this click itself.
        when (id) {
            // The dialog starts from the loaded place's name, or from an empty field if no place
            // is loaded yet. askPlaceName refuses a blank name with a toast, so the closure only
            // ever receives a non-blank one.
            0 -> fragment.askPlaceName(fragment.viewModel.place.value?.name) { EditLocationFragmentEditPlaceNameClosure(fragment).invoke(it) }
            else -> Disposable(
                DialogParams(
                    context = fragment.context,
                    title = fragment.getString(R.string.delete_address_dialog_title),
                    message = fragment.getString(R.string.delete_address_dialog_message),
                    positiveButton = fragment.getString(R.string.delete_address_dialog_positive_button),
                    negativeButton = fragment.getString(R.string.delete_address_dialog_negative_button),
                    action = EditLocationFragmentDeleteAddressDialogClosure(fragment),
                )
            ).show()
        }
    }
}
