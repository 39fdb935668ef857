/*
 * Keeps the family map screen's state: map items keyed by Long, the owner's location and refresh
 * flags, published as PlayStoreState snapshots through stateLiveData. onAction receives actions. A
 * Refresh either starts location collection with useCache true or, if a refresh is already
 * running, replaces the refresh-button cycle job. postMapInfo publishes under postMutex and only
 * once isReady is true. Item bitmaps are released when the view model is cleared.
 */
package com.motorola.spaces.presentation.ui.map.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.motorola.spaces.presentation.ui.map.usecase.BuildMapItems
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.CycleLogger
import mapmodel.MapItem
import state.RefreshState
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.repository.repository.LocationRepository

class FamilyMapViewModel(
    val mapItemsSource: MapItemsSource,
    val buildMapItems: BuildMapItems,
    val locationRepository: LocationRepository,
    val familyRepository: FamilyRepository,
    val cycleLogger: CycleLogger?
) : ViewModel() {

    /**
     * state exposes this same MutableLiveData instance, so a write through either name reaches
     * every observer.
     */
    val stateLiveData = MutableLiveData<PlayStoreState>()
    val state: MutableLiveData<PlayStoreState> = stateLiveData

    /**
     * LinkedHashMap iterates in insertion order, so the list posted by postMapInfo keeps the order
     * in which items were added.
     */
    val mapItems = LinkedHashMap<Long, MapItem>()
    /**
     * Serializes postMapInfo. updateOwnerLocation takes it with lock(), so posting suspends while
     * it is held.
     */
    val postMutex = Mutex()

    val refreshMutex = Mutex()
    /**
     * onAction reads and writes this under refreshMutex, so two Refresh actions cannot both start
     * a collection.
     */
    var isRefreshing = false
    var lastRefreshTime: Long? = null
    var isReady = false
    var ownerLocation: LatLng? = null
    var updateCycleJob: Job? = null
    var collectJob : Job? = null
    var accountId: Long? = null
    var locationsLoaded = false
    val refreshButtonState = MutableLiveData<RefreshState>()
    val logger: CycleLogger? get() = cycleLogger
    val members: LinkedHashMap<Long, MapItem> get() = mapItems
    val membersRepository: BuildMapItems get() = buildMapItems

    suspend fun postMapInfo() {
        postMutex.withLock {
            // Returning inside withLock still releases the mutex, and nothing is posted until
            // isReady is set.
            if (!isReady) {
                return
            }
            // The copy gives the bounds calculation and the posted state one list that later map
            // edits do not change.
            val sorted = ArrayList(mapItems.values)
            val bounds = mapItemsSource.computeBounds(
                location = ownerLocation,
                others = sorted
            )
            stateLiveData.value = PlayStoreState.Loaded(
                mapItems = sorted,
                bounds = bounds,
                showSearchBar = showSearchBar()
            )
        }
    }

    fun startCollectingLocations(useCache: Boolean) {
        // The new job starts before the old one is cancelled, and only the newest job is kept in
        // collectJob.
        val job = viewModelScope.launch(block = FamilyMapViewModelStartCollectingLocationsClosure(this, useCache))
        collectJob?.cancel()
        collectJob = job
    }

    suspend fun updateOwnerLocation() {
        // Lock postMutex before launching the owner location update
        postMutex.lock()
        viewModelScope.launch(block = FamilyMapViewModelUpdateOwnerLocationClosure3(this))
    }

    fun recycleBitmaps(map: LinkedHashMap<Long, MapItem>) {
        map.values.forEach {
            it.bitmap?.recycle()
            // Each bitmap is recycled and then cleared, so no item still refers to a recycled
            // bitmap.
            it.bitmap = null
            it.icon?.recycle()
            it.icon = null
        }
        map.clear()
    }

    fun onAction(action: MapAction) {
        when (action) {
            is MapAction.UpdateValues -> {
                viewModelScope.launch(block = FamilyMapViewModelUpdateValuesClosure2(this, action.values))
            }

            MapAction.Refresh -> {
                viewModelScope.launch {
                    refreshMutex.withLock {
                        if (isRefreshing) {
                            val job = viewModelScope.launch(
                                block = FamilyMapViewModelStartRefreshButtonJobClosure(this@FamilyMapViewModel)
                            )
                            updateCycleJob?.cancel()
                            updateCycleJob = job
                        } else {
                            isRefreshing = true
                            startCollectingLocations(true)
                        }
                    }
                }
            }
        }
    }

    suspend fun showSearchBar(): Boolean {
        val profile = familyRepository.getOwnerProfile()
        // A null profile or a hasFamily of false both hide the search bar.
        return profile?.hasFamily ?: false
    }

    override fun onCleared() {
        recycleBitmaps(mapItems)
        super.onCleared()
    }
}
