/*
 * Saves the current place with the loading overlay shown, then reports the outcome. On success it
 * navigates with the place returned by the save, and on a duplicate it navigates with the argument
 * place. Any other result only shows a generic error and stays on screen.
 */
package com.motorola.spaces.presentation.ui.places.savelocation

import android.widget.Toast
import com.motorola.motoaccount.sdk.result.SaveDuplicate
import com.motorola.motoaccount.sdk.result.SaveSuccess
import com.motorola.spaces.core.extensions.hide
import com.motorola.spaces.core.extensions.show
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.showToast
import kotlinx.coroutines.CoroutineScope

class SaveLocationFragmentSavePlaceClosure(private val fragment: SaveLocationFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.loading.show()
        val result = fragment.viewModel.savePlace()
        // The overlay is hidden before the branch, so it is cleared for each returned result.
        fragment.binding.loading.hide()
        when (result) {
            is SaveSuccess -> {
                val place = result.place
                fragment.showToast(R.string.toast_location_saved, Toast.LENGTH_SHORT)
                fragment.navigateWith(place)
            }

            is SaveDuplicate -> {
                fragment.showToast(R.string.toast_location_duplicated_error, Toast.LENGTH_SHORT)
                // A duplicate goes back with the unedited argument place.
                fragment.navigateWith(fragment.args.place)
            }

            else -> fragment.showToast(R.string.error_generic, Toast.LENGTH_SHORT)
        }
    }
}
