/*
 * The view model turns dashboard actions into coroutine work on viewModelScope and publishes
 * results through a StateFlow of PlayStoreState and LiveData for CardState and SpacesSupportState.
 * handleAction picks one branch per action: delete and load run inline, while most other branches
 * hand a closure object this view model and the action's fields. loadSpaces is the common refresh
 * path, and a delete calls it again once the delete finishes. postStatus is the single writer of
 * the status flow and runs each write on Dispatchers.Main.
 */
package com.motorola.spaces.presentation.ui.home.spaces.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.domain.state.SpacesSupportState
import com.motorola.spaces.domain.usecase.GetCurrentSupport
import com.motorola.spaces.manager.core.checkin.CheckinEventHandler
import com.motorola.spaces.presentation.ui.home.spaces.useCases.MapSpaceToItem
import com.motorola.spaces.presentation.ui.home.usecase.DashboardMenuItemBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import spacecount.CheckinEventSource
import com.motorola.spaces.domain.repository.ForcedLogoutRepository
import card.CardState
import spaceusecase.SpaceCache
import spaceusecase.SpaceDetailsRepository
import spaceusecase.SpaceListRepository
import spaceusecase.SpaceMembersProvider
import spaceusecase.SpaceRepository2
import com.motorola.spaces.domain.repository.AccountRepository

class SpaceDashboardViewModel(
    val spacesUseCases: SpaceListRepository,
    val spaceRequests: SpaceRepository2,
    val appsUseCase: SpaceDetailsRepository,
    val spaceDeleter: SpaceCache,
    val spaceUpdater: SpaceMembersProvider,
    val spaceCountProvider: CheckinEventSource,
    val checkinHandler: CheckinEventHandler,
    val supportChecker: AccountRepository,
    val mapSpaceToItem: MapSpaceToItem,
    val getCurrentSupport: GetCurrentSupport,
    val applicationStateManager: ForcedLogoutRepository,
    val menuItemBuilder: DashboardMenuItemBuilder
) : ViewModel() {

    /**
     * Starts at Initial, and the Reset action puts it back there; as a StateFlow it skips a value
     * equal to the one it already holds.
     */
    val _statusFlow = MutableStateFlow<PlayStoreState>(PlayStoreState.Initial)
    val statusFlowView: StateFlow<PlayStoreState?>
        get() = _statusFlow

    /**
     * Written only by loadSupportedStates.
     */
    val _supportStateLiveData = MutableLiveData<SpacesSupportState>()

    val _stateLiveData = MutableLiveData<CardState>()
    val stateView: LiveData<CardState>
        get() = _stateLiveData

    var selectedSpaceId: Long = -1L

    /**
     * Object actions are matched with == and actions that carry data with is; the first matching
     * branch runs, and an action no branch matches does nothing.
     */
    fun handleAction(action: PINRecoveryState) {
        when {
            action == PINRecoveryState.Load -> loadSpaces()

            action is PINRecoveryState.Delete -> {
                viewModelScope.launch {
                    // Counted before the lookup, so a delete of an unknown id is still counted.
                    checkinHandler.incrementCounter("sp_d")

                    val spaceRequest = async { spaceRequests.getSpaceById(action.spaceId) }
                    val space = spaceRequest.await()
                    // A missing space ends the coroutine with no delete, no count update and no
                    // reload.
                    if (space == null) {
                        return@launch
                    }
                    // join waits for the delete so that the count read next already excludes the
                    // removed space.
                    async { spaceDeleter.repository.deleteSpace(space) }.join()
                    // Update the number of spaces in checkin sharedprefs
                    val spacesCount = spaceCountProvider.repository.getSpacesCount()
                    // The new count is stored under "n_spa" only when refresh metrics are enabled;
                    // apply() queues the write and does not block.
                    if (checkinHandler.refreshMetricsEnabled() == true) {
                        checkinHandler.datastore.value.sharedPrefs.edit()
                            .putInt(
                                "n_spa",
                                spacesCount
                            ).apply()
                    }
                    // Reloading after the delete makes the dashboard show the shorter list.
                    loadSpaces()
                }
            }

            action is PINRecoveryState.SaveToBeStarted -> {
                viewModelScope.launch(
                    block = SpaceDashboardViewModelSaveSpaceToBeStartedClosure(this, action.spaceId)
                )
            }

            action is PINRecoveryState.StartSpace -> {
                viewModelScope.launch(
                    block = SpaceDashboardViewModelStartSpaceClosure(action.spaceId, this)
                )
            }

            action is PINRecoveryState.Track -> {
                checkinHandler.incrementCounter("sp_e")
            }

            action is PINRecoveryState.UpdateAppsList->{
                viewModelScope.launch(
                    block = SpaceDashboardViewModelUpdateSpaceAppsListClosure(action.appIds, this, action.spaceId)
                )
            }

            action is PINRecoveryState.UpdateName -> {
                viewModelScope.launch(
                    block = SpaceDashboardViewModelUpdateSpaceNameClosure(action.name, this, action.spaceId)
                )
            }

            action == PINRecoveryState.Reset -> {
                postStatus(PlayStoreState.Initial)
            }
            action == PINRecoveryState.HandleApplicationState -> {
                viewModelScope.launch(
                    block = SpaceDashboardViewModelHandleApplicationStateClosure(this)
                )
            }
            action == PINRecoveryState.EnableApplication -> {
                // Only sets the enabled flag; no reload or status post follows here.
                viewModelScope.launch {
                    applicationStateManager.setApplicationEnabled(true)
                }
            }
        }
    }

    fun loadSupportedStates() {
        viewModelScope.launch {
            // Assigning LiveData.value needs the main thread, which viewModelScope's default
            // dispatcher provides.
            _supportStateLiveData.value = getCurrentSupport()
        }
    }

    /**
     * Example: no account while enabled posts Empty; a disabled application posts Flag(false)
     * whatever the account; otherwise getSpaces is collected into SpacesCollector until that flow
     * ends.
     */
    fun loadSpaces() {
        viewModelScope.launch {
            val hasAccount = supportChecker.hasAccount()
            val isBlocked = applicationStateManager.isApplicationEnabled().not()
            if (!hasAccount || isBlocked) {
                postStatus(if (isBlocked) PlayStoreState.Flag(false) else PlayStoreState.Empty)
                return@launch
            }

            spacesUseCases.repository.getSpaces().collect(SpacesCollector(this@SpaceDashboardViewModel))
        }
    }

    /**
     * Switching to Main lets callers such as BooleanStateEmitter post from any dispatcher, though
     * each post lands after this call returns.
     */
    fun postStatus(status: PlayStoreState) {
        viewModelScope.launch(Dispatchers.Main) {
            _statusFlow.value = status
        }
    }

    /**
     * Work is delegated to a closure that is given this view model.
     */
    fun updateToolbarConfig() {
        viewModelScope.launch(
            block = SpaceDashboardViewModelToolbarConfigClosure(this)
        )
    }

    fun updateApplicationState() {
        viewModelScope.launch(
            block = SpaceDashboardViewModelUpdateApplicationStateClosure(this)
        )
    }

}
