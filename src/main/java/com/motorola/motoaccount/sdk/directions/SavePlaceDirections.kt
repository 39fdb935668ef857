// Safe Args direction from the selected-place screen to the save-location screen.
package com.motorola.motoaccount.sdk.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.motorola.motoaccount.sdk.savelocation.SaveLocationFragmentArgs
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.places.model.SaveFragmentParameters

data class SavePlaceDirections(val parameters: SaveFragmentParameters) : NavDirections {
    /**
     * Fixed action id; the navigation graph resolves the save-location destination from it.
     */
    override val actionId: Int = R.id.action_to_save_location_destination
    /**
     * A getter, so each read builds a fresh Bundle from parameters through
     * SaveLocationFragmentArgs.
     */
    override val arguments: Bundle get() = SaveLocationFragmentArgs(parameters).toBundle()
}
