// Clicks of the search screen: 0 is its back button (leaves the places screens), 1 opens the saved places.
package com.motorola.motoaccount.sdk.places

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.motorola.motoaccount.sdk.navigation.safeNavigate
import com.motorola.spaces.R
import androidx.navigation.ActionOnlyNavDirections

class SearchPlacesClickListener(private val fragment: Fragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> fragment.activity?.finishAfterTransition()
            else -> fragment.findNavController().safeNavigate(ActionOnlyNavDirections(R.id.action_to_saved_location_destination))
        }
    }
}
