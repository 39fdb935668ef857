/*
 * Holds the save-location screen's state and turns it into a save request. The chosen place,
 * radius, member list and map bounds sit in LiveData. memberAlerts maps each member id to that
 * member's alert switches and is filled by the load closure. savePlace reads the place, radius and
 * alerts when it is called, so they must be set before it runs.
 */
package com.motorola.spaces.presentation.ui.places.savelocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.motorola.spaces.domain.model.Place
import maps.MapBoundsHelper
import com.motorola.spaces.domain.repository.AddressRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.repository.repository.PlaceAlertRequest
import com.motorola.repository.repository.PlaceResult
import uimodel.MemberAlerts
import uimodel.PlaceItem
import uimodel.PlaceTypeResolver

class SaveLocationViewModel(
    internal val savedPlacesSource: FamilyRepository,
    private val placeRepository: AddressRepository,
    internal val mapUtils: MapBoundsHelper,
    internal val placeTypeResolver: PlaceTypeResolver,
) : ViewModel() {
    internal val mutablePlace = MutableLiveData<Place>()
    val place: LiveData<Place> = mutablePlace
    internal val familyMembers = MutableLiveData<List<PlaceItem>>()
    internal val mutableBounds = MutableLiveData<LatLngBounds>()

    internal val mutableRadius = MutableLiveData<Int>()
    val radius: LiveData<Int> = mutableRadius

    /**
     * Keyed by member id, so a second write for the same id replaces the first.
     */
    internal val memberAlerts = mutableMapOf<Long, MemberAlerts>()

    fun currentLatLng(): LatLng? {
        // Null when the place, its address or its coordinates are unset.
        return place.value?.address?.coordinates?.let {
            LatLng(it.latitude, it.longitude)
        }
    }

    suspend fun savePlace(): PlaceResult {
        // With no place set, returns ConnectionFailure without calling the repository.
        val selectedPlace = place.value ?: return PlaceResult.ConnectionFailure
        // Members with both alerts off are dropped; an unset radius becomes 200, and every request
        // gets the same radius.
        val alerts = memberAlerts.values.filter { it.arrivalAlertOn || it.departureAlertOn }.map {
            PlaceAlertRequest(
                familyMemberId = it.memberId,
                isArriveAlertOn = it.arrivalAlertOn,
                isExitAlertOn = it.departureAlertOn,
                radius = radius.value ?: 200
            )
        }
        // The alerts are copied into a new ArrayList before the repository gets them.
        return placeRepository.savePlace(selectedPlace, ArrayList(alerts))
    }
}
