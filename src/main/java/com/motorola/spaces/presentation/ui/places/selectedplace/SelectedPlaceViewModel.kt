/*
 * Holds the selected-place screen's state as three LiveData pairs: place details, map markers and
 * camera bounds. The mutable halves are public so the load extension and the location and member
 * collectors can write them directly, while the UI observes the read-only views. The dependencies
 * are also public properties so those helpers can use them. deleteAddress removes a place through
 * the address repository.
 */
package com.motorola.spaces.presentation.ui.places.selectedplace

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLngBounds
import com.motorola.spaces.core.image.ImageCache
import com.motorola.spaces.domain.model.Place
import com.motorola.spaces.presentation.ui.places.usecase.DistanceToPlace
import address.AddressFormatter
import address.CoordinateValidator
import maps.MapBoundsHelper
import placemodel.DeleteResult
import placemodel.MapItem
import placemodel.PlaceDetailsState
import com.motorola.spaces.domain.repository.AddressRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.repository.repository.LocationRepository

class SelectedPlaceViewModel(
    val distanceToPlace: DistanceToPlace,
    val coordinateValidator: CoordinateValidator,
    val placeRepository: LocationRepository,
    val memberRepository: FamilyRepository,
    val addressFormatter: AddressFormatter,
    val imageCache: ImageCache,
    val mapBoundsHelper: MapBoundsHelper,
    val addressRepository: AddressRepository
) : ViewModel() {

    val mutableUiState = MutableLiveData<PlaceDetailsState>()
    val uiState: LiveData<PlaceDetailsState> = mutableUiState

    val mutableMapItems = MutableLiveData<List<MapItem>>()
    val mapItems: LiveData<List<MapItem>> = mutableMapItems

    val mutableBounds = MutableLiveData<LatLngBounds>()
    val bounds: LiveData<LatLngBounds> = mutableBounds

    /**
     * Suspends on the repository delete. On success it copies the current details with
     * isPlaceShared set to false, and it leaves the state unchanged if no details have been loaded
     * yet.
     */
    suspend fun deleteAddress(place: Place): DeleteResult {
        val result = addressRepository.delete(place)
        if (result) {
            // The place stays on screen but is no longer shared
            uiState.value?.let { currentState ->
                mutableUiState.value = PlaceDetailsState(
                    title = currentState.title,
                    address = currentState.address,
                    distance = currentState.distance,
                    placePosition = currentState.placePosition,
                    placeType = currentState.placeType,
                    isPlaceShared = false
                )
            }
            return DeleteResult.Success
        } else {
            // A false result from the repository maps to Failure and leaves the UI state
            // untouched.
            return DeleteResult.Failure
        }
    }
}
