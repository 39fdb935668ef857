// The edit-radius screen's state (scoped to the activity): the place, the radius on the slider, the one saved, and the map area that shows it.
package com.motorola.spaces.presentation.ui.places.savelocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.motorola.spaces.domain.model.Place
import maps.MapBoundsHelper

class EditRadiusViewModel(private val mapBoundsHelper: MapBoundsHelper) : ViewModel() {
    val place = MutableLiveData<Place?>()
    private val mutableRadius = MutableLiveData<Int>()
    val radius: LiveData<Int> = mutableRadius
    private val mutableCameraBounds = MutableLiveData<LatLngBounds>()
    val cameraBounds: LiveData<LatLngBounds> = mutableCameraBounds
    private val mutableSavedRadius = MutableLiveData<Int>()
    val savedRadius: LiveData<Int> = mutableSavedRadius

    fun latLng(): LatLng? = place.value?.address?.coordinates?.let { LatLng(it.latitude, it.longitude) }

    /** The radius on the slider; the map area follows it. */
    fun setRadius(radius: Int) {
        mutableRadius.value = radius
        latLng()?.let { mutableCameraBounds.value = mapBoundsHelper.boundsAround(it, radius) }
    }

    /** The radius the user chose for the place. */
    fun saveRadius(radius: Int) {
        setRadius(radius)
        mutableSavedRadius.value = radius
    }
}
