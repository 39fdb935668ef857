// Safe Args direction from the search screen to the selected-place screen.
package com.motorola.motoaccount.sdk.places

import android.os.Bundle
import androidx.navigation.NavDirections
import com.motorola.motoaccount.sdk.selectedplace.SelectedPlaceFragmentArgs
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.Place

data class PlaceDirections(val place: Place, val name: String, val familyMemberId: Long) : NavDirections {
    override val actionId: Int = R.id.action_to_selected_place_destination
    /**
     * The name fills both address and originalName, so the selected-place screen starts with the
     * searched text as the name before any edit; each read builds a fresh Bundle.
     */
    override val arguments: Bundle get() = SelectedPlaceFragmentArgs(place, name, familyMemberId, name).toBundle()
}
