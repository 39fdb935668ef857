// Clicks of the selected-place screen: 0 the back button and 1 the search text go back to the search, 2 the place's
// icon brings the place to the map's centre.
package com.motorola.motoaccount.sdk.selectedplace

import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.motorola.spaces.presentation.ui.places.selectedplace.SelectedPlaceFragment

class SelectedPlaceClickListener(private val fragment: SelectedPlaceFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0, 1 -> fragment.findNavController().popBackStack()
            2 -> fragment.viewModel.uiState.value?.let { fragment.googleMap?.animateCamera(CameraUpdateFactory.newLatLng(it.placePosition)) }
        }
    }
}
