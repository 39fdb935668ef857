// Puts the saved places the repository emits on the search screen.
package com.motorola.spaces.presentation.ui.places.search

import com.motorola.spaces.domain.model.Place
import kotlinx.coroutines.flow.FlowCollector

internal class SavedLocationsCollector(private val context: SearchPlacesViewModel) : FlowCollector<List<Place>> {
    override suspend fun emit(value: List<Place>) {
        context.savedLocations.value = value
    }
}
