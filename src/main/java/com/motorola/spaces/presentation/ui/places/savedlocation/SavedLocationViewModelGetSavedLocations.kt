/*
 * Loads saved places for `SavedLocationViewModel` by collecting the repository's saved-places flow
 * inside `viewModelScope`.
 */
package com.motorola.spaces.presentation.ui.places.savedlocation

import androidx.lifecycle.viewModelScope
import com.motorola.motoaccount.sdk.flow.RepositoryFlowCollector
import com.motorola.motoaccount.sdk.savedlocation.SavedLocationViewModel
import com.motorola.spaces.domain.repository.AddressRepository as PlaceRepository
import kotlinx.coroutines.launch

fun SavedLocationViewModel.getSavedLocations() {
    // Collection is cancelled when the view model is cleared.
    viewModelScope.launch {
        // The `as` cast throws `ClassCastException` if `repository` is not an `AddressRepository`.
        val placeRepository = repository as PlaceRepository
        placeRepository
            .getSavedPlaces()
            .collect(
                RepositoryFlowCollector(1, SavedLocationsCollector(this@getSavedLocations), placeRepository)
            )
    }
}
