/*
 * Maps each list from the stored-place flow to domain places and passes the result downstream.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.Place
import kotlinx.coroutines.flow.FlowCollector

class SavedPlacesCollector(
    private val downstream: FlowCollector<List<com.motorola.spaces.domain.model.Place>>,
    private val placesRepository: PlacesRepositoryImpl,
) : FlowCollector<List<Place>> {
    override suspend fun emit(value: List<Place>) {
        val places = mutableListOf<com.motorola.spaces.domain.model.Place>()
        for (v in value) {
            val place = placesRepository.placeMapper.toDomain(v)
            // Entries the mapper turns to null are dropped, so 3 inputs with 1 unmappable emit 2.
            if (place != null) {
                places.add(place)
            }
        }
        downstream.emit(places)
    }
}
