/*
 * Holds one alert and, when invoked as a suspend function, sends it to the repository's remote API
 * through updatePlaceAlert.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.PlaceAlert

class PlacesRepositoryImplUpdatePlaceAlertSucceedClosure(
    private val placesRepository: PlacesRepositoryImpl,
    private val alert: PlaceAlert
) : suspend () -> com.motorola.repository.model.remote.APIResult {
    override suspend operator fun invoke() = placesRepository.remoteApi.updatePlaceAlert(alert)
}
