// Safe Args direction from the save-location screen back to the selected-place screen, for the place as saved.
package com.motorola.motoaccount.sdk.savelocation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.motorola.motoaccount.sdk.selectedplace.SelectedPlaceFragmentArgs
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.Place

data class SaveLocationAction(val place: Place, val originalName: String?, val familyMemberId: Long) : NavDirections {
    override val actionId: Int = R.id.action_save_location_to_selected_place_destination
    override val arguments: Bundle
        get() = SelectedPlaceFragmentArgs(place, place.name, familyMemberId, originalName ?: place.name).toBundle()
}
