// Clicks of the saved-places screen: 0 is its back button, 1 its "save a location" button (back to the search).
package com.motorola.motoaccount.sdk.savedlocation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R

class ClickListener(private val fragment: Fragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> fragment.findNavController().popBackStack(R.id.search_places_destination, false)
        }
    }
}
