/*
 * Reacts to each saved-locations list. A non-empty list shows the container and its button and is
 * handed to the saved-locations adapter; an empty list hides both.
 */
package com.motorola.spaces.presentation.ui.places.search

import com.motorola.spaces.core.extensions.hide
import com.motorola.spaces.core.extensions.show
import com.motorola.spaces.domain.model.Place

internal class SavedLocationsObserver(private val context: SearchPlacesFragment) :
    (List<Place>) -> Unit {
    override fun invoke(savedLocations: List<Place>) {
        if (savedLocations.isNotEmpty()) {
            context.binding.savedLocationsContainer.show()
            context.binding.savedLocationsButton.show()
        } else {
            context.binding.savedLocationsContainer.hide()
            context.binding.savedLocationsButton.hide()
        }

        // An empty list is not submitted, so the adapter keeps its last contents.
        if (savedLocations.isNotEmpty()) {
            val copy = savedLocations
            context.savedLocationsAdapter.value.submitList(copy)
        }
    }
}
