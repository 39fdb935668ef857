// The saved-places list screen's state: the family's places with their address line and distance.
package com.motorola.motoaccount.sdk.savedlocation

import address.AddressFormatter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.motorola.motoaccount.sdk.model.SavedPlacesItem
import com.motorola.spaces.domain.repository.AddressRepository
import com.motorola.spaces.presentation.ui.places.usecase.DistanceToPlace

class SavedLocationViewModel(
    val repository: AddressRepository,
    val addressFormatter: AddressFormatter,
    val distanceToPlace: DistanceToPlace,
) : ViewModel() {
    val savedLocations = MutableLiveData<List<SavedPlacesItem>>()
}
