/*
 * Holds the block-apps screen's state: it loads a profile's installed apps from the family
 * repository and saves the blocked set along with the auto-block and notify-new-apps settings.
 * Results reach the UI through LiveData as an app list, a loading flag, an error code and a
 * save-success flag. The unsorted list that loadAppList stores in appList is what saveChanges
 * sends, so loading should come before saving.
 */
package com.motorola.spaces.presentation.ui.family.blockapps.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope


import com.motorola.spaces.presentation.ui.family.blockapps.model.BlockAppsError

import com.motorola.spaces.domain.model.remote.APIResponse as ApiResponse
import com.motorola.spaces.domain.model.remote.ApiResult

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

import com.motorola.repository.model.remote.ManagedAppStatus as ShortcutStateHolder

import com.motorola.spaces.domain.repository.FamilyRepository

import com.motorola.spaces.domain.repository.CloudServerRepository as PlayStoreState

import com.motorola.spaces.presentation.ui.family.blockapps.model.BlockAppItem as PINRecoveryState

class BlockAppsViewModel(
    private val repository: FamilyRepository,
    private val configRepository: PlayStoreState
): ViewModel() {

    private val _appListData = MutableLiveData<List<PINRecoveryState>>()
    private val _loadingData = MutableLiveData(false)
    private val _errorData = MutableLiveData<BlockAppsError>()
    private val _saveSuccessData = MutableLiveData<Boolean>()

    val appListData: LiveData<List<PINRecoveryState>> = _appListData

    val loadingData: LiveData<Boolean> = _loadingData

    val errorData: LiveData<BlockAppsError> = _errorData

    val saveSuccessData: LiveData<Boolean> = _saveSuccessData

    /**
     * Unsorted copy of the last successfully loaded list. It stays empty until loadAppList
     * succeeds, and saveChanges would then send an empty list.
     */
    private var appList: List<PINRecoveryState> = listOf()

    private fun postError(error: BlockAppsError) {
        _errorData.postValue(error)
    }

    /**
     * Yields null when the profile details are null. saveChanges counts that null as a failure
     * because it is not an ApiResult.Success.
     */
    private suspend fun toggleNotifyNewApps(notifyNewApps: Boolean): ApiResult? =
        repository.getProfileDetails()?.let {
            repository.updateNotifyNewApps(it.id, notifyNewApps)
        }

    fun loadAppList(profileId: Long) {
        viewModelScope.launch {
            _loadingData.postValue(true)

            when (val response = repository.fetchInstalledApps(profileId)) {
                is ApiResult.Success -> {
                    // A successful fetch is expected to carry an ApiResponse.ManagedAppList, and
                    // the cast relies on that.
                    val listState = (response.response as ApiResponse.ManagedAppList).apps
                    appList = listState.map { app ->
                        PINRecoveryState(app.packageName, app.appName, app.blocked, app.systemApp)
                    }

                    // The UI gets a sorted copy of the list.
                    _appListData.value = appList.sortedWith(AppComparator())
                }
                // Network failures get their own error code, so the UI can tell them apart from
                // other load failures.
                ApiResult.ApiResultNetworkError -> {
                    postError(BlockAppsError.ERROR_NO_INTERNET_CONNECTION)
                }
                else -> {
                    postError(BlockAppsError.ERROR_LOADING_INSTALLED_APPS_LIST)
                }
            }

            // Reached after every branch, so the loading flag clears after both success and
            // errors.
            _loadingData.postValue(false)
        }
    }

    fun saveChanges(autoBlock: Boolean, notifyNewApps: Boolean, profileId: Long) {
        viewModelScope.launch {
            _loadingData.postValue(true)

            // The three saves run concurrently in viewModelScope. awaitAll waits for all of them
            // and returns their results in argument order.
            val isAppListSaved = async { repository.saveAppList(profileId, appList.map{ ShortcutStateHolder(it.packageName, it.blocked) }) }
            val isAutomaticBlockStatusSaved = async { repository.saveAutomaticBlock(profileId, autoBlock) }
            val isNotifyNewAppStatusSaved = async { toggleNotifyNewApps(notifyNewApps) }
            val jobs = awaitAll(isAppListSaved, isAutomaticBlockStatusSaved, isNotifyNewAppStatusSaved)

            // This counts as success only if all three results are ApiResult.Success. One failure,
            // or a null from toggleNotifyNewApps, reports a single save error even if the other
            // saves went through.
            if (jobs.all { it is ApiResult.Success }) {
                _saveSuccessData.postValue(true)
            } else {
                postError(BlockAppsError.ERROR_SAVING_CONFIGURATION_CHANGES)
            }
            _loadingData.postValue(false)
        }
    }
}
