/*
 * Streams saved locations from the location data source into a SavedLocationsCollector bound to
 * this view model.
 */
package com.motorola.spaces.presentation.ui.places.search

import com.motorola.motoaccount.sdk.collectors.ForwardingFlowCollector
import com.motorola.spaces.domain.repository.AddressRepository as PlacesRepository

internal suspend fun SearchPlacesViewModel.collectSavedLocations() {
    // Both casts throw ClassCastException if the repository or its data source is another type,
    // and collect suspends the caller while the flow runs.
    val placesRepository = repository as PlacesRepository
    // Saved locations of the data source reach the collector through the repository
    placesRepository.getSavedPlaces()
        .collect(ForwardingFlowCollector(1, SavedLocationsCollector(context = this), placesRepository))
}
