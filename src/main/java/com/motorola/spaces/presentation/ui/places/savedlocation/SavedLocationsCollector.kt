// Turns the saved places the repository emits into the rows of the saved-places list.
package com.motorola.spaces.presentation.ui.places.savedlocation

import com.motorola.motoaccount.sdk.model.SavedPlacesItem
import com.motorola.motoaccount.sdk.savedlocation.SavedLocationViewModel
import com.motorola.spaces.core.model.Coordinate
import com.motorola.spaces.domain.model.Place
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emission replaces the whole row list, so an empty list of places clears the screen's rows.
 */
class SavedLocationsCollector(private val viewModel: SavedLocationViewModel) : FlowCollector<List<Place>> {
    override suspend fun emit(value: List<Place>) {
        // Rows keep the emitted order. The distances are awaited one place after another, so the
        // new list is set only once every distance is known; a null distance stays null in its
        // row.
        viewModel.savedLocations.value = value.map { place ->
            val coordinates = place.address.coordinates
            SavedPlacesItem(
                place,
                place.name,
                viewModel.addressFormatter.format(place.address),
                viewModel.distanceToPlace.invoke(Coordinate(coordinates.latitude, coordinates.longitude)),
            )
        }
    }
}
