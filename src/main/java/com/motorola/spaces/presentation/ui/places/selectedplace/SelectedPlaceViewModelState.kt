// The names the selected-place screen reads its view model's state by.
package com.motorola.spaces.presentation.ui.places.selectedplace

import androidx.lifecycle.LiveData
import placemodel.MapItem
import placemodel.PlaceDetailsState

val SelectedPlaceViewModel.placeDetails: LiveData<PlaceDetailsState>
    get() = uiState

val SelectedPlaceViewModel.addressInfo: LiveData<PlaceDetailsState>
    get() = uiState

val SelectedPlaceViewModel.markers: LiveData<List<MapItem>>
    get() = mapItems
