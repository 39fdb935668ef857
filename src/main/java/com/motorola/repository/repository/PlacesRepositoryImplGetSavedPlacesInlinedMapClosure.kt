/*
 * Turns a flow of stored places into a flow of domain places: each collection subscribes to the
 * upstream and hands every list to a SavedPlacesCollector for mapping.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.Place
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlacesRepositoryImplGetSavedPlacesInlinedMapClosure(
    private val upstream: Flow<List<Place>>,
    private val placesRepository: PlacesRepositoryImpl,
) : Flow<List<com.motorola.spaces.domain.model.Place>> {
    override suspend fun collect(collector: FlowCollector<List<com.motorola.spaces.domain.model.Place>>) {
        upstream.collect(SavedPlacesCollector(collector, placesRepository))
    }
}
