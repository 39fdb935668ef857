/*
 * Holds one place and, when invoked as a suspend function, sends it to the remote API through
 * updatePlace.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.Place

class PlacesRepositoryImplUpdatePlaceSucceedClosure(
    private val placesRepository: PlacesRepositoryImpl,
    private val place: Place
) : suspend () -> com.motorola.repository.model.remote.APIResult {
    override suspend operator fun invoke() = placesRepository.remoteApi.updatePlace(place)
}
