package com.motorola.repository.repository

import com.motorola.repository.model.Place

class PlacesRepositoryImplUpdatePlaceSucceedClosure(
    private val placesRepository: PlacesRepositoryImpl,
    private val place: Place
) : suspend () -> Any? {
    override suspend operator fun invoke() = placesRepository.remoteApi.updatePlace(place)
}
