// Clicks of the save-location screen: 0 goes back to the place, 1 opens the radius screen.
package com.motorola.motoaccount.sdk.savelocation

import android.view.View
import com.motorola.motoaccount.sdk.editradius.EditRadiusArgs
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.places.savelocation.SaveLocationFragment
import androidx.navigation.fragment.findNavController

class PlaceClickListener(private val fragment: SaveLocationFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> fragment.navigateWith(fragment.args.place)
            else -> fragment.findNavController().navigate(
                R.id.action_to_edit_radius_destination,
                EditRadiusArgs(fragment.args.address ?: "").toBundle()
            )
        }
    }
}
