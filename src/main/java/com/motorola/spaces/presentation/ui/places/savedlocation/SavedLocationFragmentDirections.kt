// Safe Args directions of the saved-places screen: to the edit-place screen.
package com.motorola.spaces.presentation.ui.places.savedlocation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.motorola.motoaccount.sdk.places.EditLocationArgs
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.Place

/**
 * The constructor is private, so directions are built only through the companion's factory.
 */
class SavedLocationFragmentDirections private constructor() {

    /**
     * As a data class, two directions with equal args are equal. The Bundle is rebuilt from args
     * on every read of arguments.
     */
    private data class ActionToEditPlaceDestination(val args: EditLocationArgs) : NavDirections {
        override val actionId: Int = R.id.action_to_edit_place_destination
        override val arguments: Bundle get() = args.toBundle()
    }

    companion object {
        /**
         * getDistance and getLocationText go into EditLocationArgs unchanged, after the place and
         * in that order.
         */
        fun actionToEditPlaceDestination(place: Place, getDistance: Float, getLocationText: String): NavDirections =
            ActionToEditPlaceDestination(EditLocationArgs(place, getDistance, getLocationText))
    }
}
