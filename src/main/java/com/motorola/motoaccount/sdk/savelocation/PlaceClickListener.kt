// Clicks of the save-location screen: 0 goes back to the place, 1 opens the radius screen on the place and its radius
// (both view models are the activity's); the radius saved there becomes the save screen's.
package com.motorola.motoaccount.sdk.savelocation

import android.view.View
import com.motorola.motoaccount.sdk.editradius.EditRadiusArgs
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.places.savelocation.EditRadiusViewModel
import com.motorola.spaces.presentation.ui.places.savelocation.SaveLocationFragment
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PlaceClickListener(private val fragment: SaveLocationFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> fragment.navigateWith(fragment.args.place)
            else -> {
                val radius = fragment.requireActivity().getViewModel<EditRadiusViewModel>()
                radius.place.value = fragment.viewModel.place.value
                fragment.viewModel.radius.value?.let { radius.setRadius(it) }
                radius.savedRadius.removeObservers(fragment)
                // A radius saved for an earlier place is not this one's.
                var earlier = radius.savedRadius.value != null
                radius.savedRadius.observe(fragment) { if (earlier) earlier = false else fragment.viewModel.mutableRadius.value = it }
                fragment.findNavController().navigate(
                    R.id.action_to_edit_radius_destination,
                    EditRadiusArgs(fragment.args.address ?: "").toBundle()
                )
            }
        }
    }
}
