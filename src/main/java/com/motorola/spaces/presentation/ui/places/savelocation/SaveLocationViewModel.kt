package com.motorola.spaces.presentation.ui.places.savelocation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.motorola.spaces.domain.model.Place
import com.motorola.spaces.domain.usecase.GetFeaturesSupport3
import entity.SavedPlaceRequest
import helper.MapBoundsHelper
import helper.RemoteConfig
import com.motorola.spaces.domain.repository.AddressRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import repository.MetricsRepository3
import result.SavePlaceResult
import uimodel.PlaceItem

internal class SaveLocationViewModel(
    internal val savedPlacesSource: FamilyRepository,
    private val placeRepository: AddressRepository,
    private val remoteConfig: RemoteConfig,
    private val mapCache: MapBoundsHelper,
    private val analytics: MetricsRepository3,
    internal val featuresSupport: GetFeaturesSupport3,
) : ViewModel() {
    internal val selectedPlace = MutableLiveData<Place?>()
    internal val savedPlaceItems = MutableLiveData<List<PlaceItem>>()
    internal val mapBounds = MutableLiveData<LatLngBounds>()

    internal val radiusState = MutableLiveData<Int>()

    internal val placeItemsById = mutableMapOf<Long, PlaceItem>()
    val itemsLiveData = savedPlaceItems
    val selectedPlaceLiveData = selectedPlace
    val boundsLiveData = mapBounds
    val radiusLiveData = radiusState

    fun getSelectedLatLng(): LatLng? {
        return selectedPlaceLiveData.value?.address?.coordinates?.let {
            LatLng(it.latitude, it.longitude)
        }
    }

    suspend fun savePlace(): SavePlaceResult? {
        val selectedPlace = selectedPlace.value ?: return SavePlaceResult.Default
        val savedPlaces = placeItemsById.values.map {
            SavedPlaceRequest(
                placeId = selectedPlace.id,
                personId = it.id,
                customName = it.name,
                customAddress = it.address,
                radius = radiusState.value ?: 200,
                triggerOnTransitionTypes = 9
            )
        }

        analytics.logEvent("remote_saved_location_discovery_notification")
        return placeRepository.savePlace(selectedPlace, savedPlaces) ?: SavePlaceResult.Default
    }
}
