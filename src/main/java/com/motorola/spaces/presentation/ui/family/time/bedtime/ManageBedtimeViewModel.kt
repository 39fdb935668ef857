/*
 * Holds the editable bedtime list for one bedtimeId and publishes its loading, loaded, created,
 * updated and failure states through LiveData. loadBedtimeItems merges the server list into the
 * local one. saveItem, removeBedtime and loadSpecificBedtime each launch a closure class in
 * viewModelScope. That closure changes these internal lists and posts its results back through
 * setUiState and saveEnabled.
 */
package com.motorola.spaces.presentation.ui.family.time.bedtime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import java.time.DayOfWeek
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.motorola.repository.repository.BedtimeRepository

class ManageBedtimeViewModel(val repository: BedtimeRepository) : ViewModel() {
    var job: Job = Job()
    /**
     * While this is null, fetches fall to the generic failure state and nothing is sent to the
     * server.
     */
    var bedtimeId: Long? = null
    internal val bedtimeItems = mutableListOf<BedtimeItem>()
    internal val deletedItems = mutableListOf<BedtimeItem>()
    var selectedDays = emptyList<DayOfWeek>()

    private val uiState = MutableLiveData<ManageBedtimeUiState>()
    /**
     * Starts true. A successful save sets it to true, and a removal sets it to whether every
     * remaining item has a serverId.
     */
    internal val saveEnabled = MutableLiveData<Boolean>()
    val uiStateView: LiveData<ManageBedtimeUiState> get() = uiState
    val saveEnabledView: LiveData<Boolean> get() = saveEnabled

    init {
        saveEnabled.postValue(true)
    }

    fun loadBedtimeItems() {
        viewModelScope.launch {
            setUiState(ManageBedtimeUiState.Loading)
            // Without a bedtimeId the result is null, and the load ends in Failure.Error.
            val result = bedtimeId?.let { repository.fetchBedtimes(it) }

            val newUiState = when (result) {
                is ApiResult.Success -> {
                    val response = result.response as APIResponse.BedtimeList
                    // Two null serverIds compare equal in the match below, so a local item without
                    // one is also dropped when any fetched item lacks one.
                    val fetchedItems = response.items

                    // Drop the local copies of every item the server returned
                    bedtimeItems.removeAll { existingChild ->
                        fetchedItems.any { fetched ->
                            existingChild.isSameAs(fetched) || existingChild.serverId == fetched.serverId
                        }
                    }

                    // Local items the server did not return (e.g. new ones without a serverId yet) are kept
                    bedtimeItems.addAll(fetchedItems)
                    // Example: serverIds 5, null, 2 sort to 2, 5, null, because false orders
                    // before true in the first key.
                    bedtimeItems.sortWith(
                        compareBy<BedtimeItem> { it.serverId == null } // Items without a serverId go to the end of the list
                            .thenBy { it.serverId } // Server items ordered by their serverId
                    )

                    updateSelectedDays()

                    ManageBedtimeUiState.Loaded(bedtimeItems)
                }

                is ApiResult.NetworkError -> ManageBedtimeUiState.Failure.NetworkError()
                else -> ManageBedtimeUiState.Failure.Error()
            }

            setUiState(newUiState)
        }
    }

    fun setUiState(data: ManageBedtimeUiState) {
        uiState.postValue(data)
    }

    /**
     * Repeats are kept: one item selecting Monday and Tuesday and another selecting Tuesday give
     * Monday, Tuesday, Tuesday.
     */
    fun updateSelectedDays() {
        val days = bedtimeItems.flatMap { it.days.filter { day -> day.selected } }
        selectedDays = days.map { it.day }
    }

    /**
     * Matches on localId and does nothing when no entry matches.
     */
    fun replaceItem(item: BedtimeItem) {
        val index = bedtimeItems.indexOfFirst { it.localId == item.localId }
        if (index != -1) {
            bedtimeItems[index] = item
        }
    }

    // Start the save, remove and reload closures of one item.
    fun saveItem(item: BedtimeItem) {
        viewModelScope.launch { ManageBedtimeViewModelSaveItemUpdateClosure2(item, this@ManageBedtimeViewModel).invoke(this) }
    }

    fun removeBedtime(item: BedtimeItem) {
        viewModelScope.launch { ManageBedtimeViewModelRemoveBedtimeClosure(item, this@ManageBedtimeViewModel).invoke(this) }
    }

    fun loadSpecificBedtime(item: BedtimeItem) {
        viewModelScope.launch { ManageBedtimeViewModelLoadSpecificBedtimeClosure(item, this@ManageBedtimeViewModel).invoke(this) }
    }
}
