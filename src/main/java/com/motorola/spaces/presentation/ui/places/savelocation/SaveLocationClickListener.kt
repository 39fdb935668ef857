// Clicks of the save-location screen: 0 saves the place, 1 asks for its name.
package com.motorola.spaces.presentation.ui.places.savelocation

import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.showToast
import kotlinx.coroutines.launch

class SaveLocationClickListener(private val fragment: SaveLocationFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> fragment.lifecycleScope.launch(block = SaveLocationFragmentSavePlaceClosure(fragment))
            else -> fragment.askPlaceName(fragment.viewModel.place.value?.name) { SaveLocationFragmentEditPlaceNameClosure(fragment).invoke(it) }
        }
    }
}

/** Asks for a place's name, starting from [current]; a place needs a name: a blank one keeps the name it had. */
fun Fragment.askPlaceName(current: String?, onName: (String) -> Unit) {
    val input = EditText(requireContext()).apply { setText(current) }
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.save_location_name_title)
        .setView(input)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            if (input.text.isBlank()) showToast(R.string.save_location_name_empty, Toast.LENGTH_SHORT)
            else onName(input.text.toString())
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
