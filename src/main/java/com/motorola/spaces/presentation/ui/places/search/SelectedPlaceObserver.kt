// Opens a place the search screen's view model selected.
package com.motorola.spaces.presentation.ui.places.search

import com.motorola.spaces.domain.model.Place

internal class SelectedPlaceObserver(private val context: SearchPlacesFragment) : (Place?) -> Unit {
    override fun invoke(place: Place?) {
        place?.let { context.openPlace(it, -1L) }
    }
}
