package com.motorola.spaces.presentation.ui.places.editlocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.motorola.spaces.domain.model.Place
import com.motorola.spaces.domain.usecase.GetFeaturesSupport3
import holder.ShortcutStateHolder
import model.Alert
import com.motorola.spaces.domain.repository.AddressRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import uistate.DeleteResult
import uistate.PlayStoreState
import uistate.UpdateResult
import util.isActive
import util.isRestricted
import util.isValid

class EditLocationViewModel(
    private val alertRepository: FamilyRepository,
    internal val placeRepository: AddressRepository,
    private val settingsRepository: ShortcutStateHolder,
    private val featuresSupport: GetFeaturesSupport3,
) : ViewModel() {
    internal val alertsMap = mutableMapOf<Long, PlayStoreState>()
    internal val _place = MutableLiveData<Place?>()
    internal val _alerts = MutableLiveData<List<PlayStoreState>>()

    fun getPlace(): LiveData<Place?> = _place
    fun getAlerts(): LiveData<List<PlayStoreState>> = _alerts

    internal suspend fun buildAlertsMap(placeId: Long, radius: Int) {
        alertRepository.getAccounts()
            .filter { it.isValid() && it.isActive() }
            .filter { featuresSupport(it.id, it.isRestricted()) }
            .map {
                PlayStoreState(
                    it.id,
                    it.label,
                    it.owner,
                    Alert(placeId, it.id, isEntrance = false, isExit = false, radius)
                )
            }
            .forEach { alertsMap[it.id] = it }
    }

    suspend fun deleteAddress(place: Place): DeleteResult {
        return when (placeRepository.deletePlace(place)) {
            true -> DeleteResult.Success
            false -> DeleteResult.Failure
        }
    }

    suspend fun updatePlace(): UpdateResult? {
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
                if (it.alert.id > 0) {
                    placeRepository.updateAlert(it.alert)
                } else {
                    placeRepository.createAlert(it.alert)
                }
            }
        }
    }
}
