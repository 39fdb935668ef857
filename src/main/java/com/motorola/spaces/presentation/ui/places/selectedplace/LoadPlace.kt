/*
 * Loads a chosen place into SelectedPlaceViewModel. It publishes the place's details to the UI
 * state and then starts member-location tracking with a map marker for the place.
 */
package com.motorola.spaces.presentation.ui.places.selectedplace

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.motorola.spaces.domain.model.Place
import kotlinx.coroutines.launch
import placemodel.MapItem
import placemodel.PlaceDetailsState

fun SelectedPlaceViewModel.load(place: Place, placeId: Long?) {
    viewModelScope.launch {
        val distance = distanceToPlace(place.address.coordinates)
        val position = LatLng(place.address.coordinates.latitude, place.address.coordinates.longitude)

        // isPlaceShared is true only for a positive id, so a place with id 0 shows as not shared.
        mutableUiState.value = PlaceDetailsState(
            title = place.name,
            address = addressFormatter.format(place.address),
            distance = distance,
            placePosition = position,
            placeType = place.type,
            isPlaceShared = place.id > 0
        )

        val placeItem = MapItem.PlaceItem(position, place.type)

        // This is launched on viewModelScope itself rather than as a child of the outer coroutine,
        // and it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            trackMemberLocations(placeId, this@load, placeItem)
        }
    }
}
