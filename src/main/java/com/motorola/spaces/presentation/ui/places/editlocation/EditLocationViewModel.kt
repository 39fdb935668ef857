/*
 * Keeps the place being edited and one alert entry per family member, keyed by member id, and
 * exposes both as LiveData for the edit screen. buildAlertsMap seeds that map with arrive and exit
 * alerts switched off at one radius. savePlace writes the place and then sends every map entry to
 * the repository through updateAlerts. familyMembers is derived from _alerts, so it only changes
 * when _alerts is assigned.
 */
package com.motorola.spaces.presentation.ui.places.editlocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.motorola.spaces.domain.model.Place
import com.motorola.repository.repository.PlaceAlertRequest as Alert
import com.motorola.spaces.domain.repository.AddressRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import placemodel.DeleteResult
import com.motorola.motoaccount.sdk.model.EditResult as UpdateResult
import uimodel.PlaceItem
import uimodel.PlaceTypeResolver

class EditLocationViewModel(
    private val alertRepository: FamilyRepository,
    internal val placeRepository: AddressRepository,
    internal val placeTypeResolver: PlaceTypeResolver,
) : ViewModel() {
    /**
     * Keyed by member id, so a second entry for the same member replaces the first.
     */
    internal val alertsMap = mutableMapOf<Long, MemberPlaceAlerts>()
    internal val _place = MutableLiveData<Place>()
    internal val _alerts = MutableLiveData<List<MemberPlaceAlerts>>()
    internal val placeData get() = _place
    val place: LiveData<Place> get() = _place
    val memberAlerts: Map<Long, MemberPlaceAlerts> get() = alertsMap
    /**
     * Every member becomes a PlaceItem with both flags true, regardless of the alert's switches.
     */
    val familyMembers: LiveData<List<PlaceItem>> = _alerts.map { alerts -> alerts.map { PlaceItem(it.id, it.memberName, true, true) } }

    fun getAlerts(): LiveData<List<MemberPlaceAlerts>> = _alerts

    /**
     * The map is not cleared first, so entries for members no longer returned stay in it.
     */
    internal suspend fun buildAlertsMap(placeId: Long, radius: Int) {
        alertRepository.getMembers()
            .map {
                MemberPlaceAlerts(
                    it.id,
                    it.name,
                    Alert(placeId = placeId, familyMemberId = it.id, isArriveAlertOn = false, isExitAlertOn = false, radius = radius)
                )
            }
            .forEach { alertsMap[it.id] = it }
    }

    suspend fun deletePlace(place: Place): DeleteResult {
        return when (placeRepository.deletePlace(place)) {
            true -> DeleteResult.Success
            false -> DeleteResult.Failure
        }
    }

    /**
     * Returns null when no place is set, yet the alerts are still written; they are written after
     * the update whatever its result.
     */
    suspend fun savePlace(): UpdateResult? {
        val result = _place.value?.let {
            when (placeRepository.updatePlace(it)) {
                true -> UpdateResult.Success
                false -> UpdateResult.Failure
            }
        }
        updateAlerts()
        return result
    }

    suspend fun updateAlerts() {
        for (playstoreState in alertsMap.values) {
            playstoreState.let {
                // Alerts that already have an id are stored; the others are new.
                if (it.alert.alertId > 0) {
                    placeRepository.updatePlaceAlert(it.alert)
                } else {
                    placeRepository.createPlaceAlert(it.alert)
                }
            }
        }
    }
}
