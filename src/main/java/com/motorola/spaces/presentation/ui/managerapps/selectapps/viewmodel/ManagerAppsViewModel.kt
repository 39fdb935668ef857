/*
 * Turns user commands from an app-management screen into view states published on a LiveData.
 * Every branch reads or changes the same lazily created managerAppWrap, which holds the selected
 * mode, the previous mode, the device, the item list and the query. LoadValuesCommand fills that
 * wrap, mode commands change it, and SaveItemsCommand sends the app list as an allow or block
 * policy request and then clears the wrap. Every state, including the ones posted from
 * reorderItems, reaches observers through postStatus on the main dispatcher.
 */
package com.motorola.spaces.presentation.ui.managerapps.selectapps.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.app.ManagerAppsPlayStoreMode
import com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase.StartValuesUseCase
import com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase.UpdateManageMode
import com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase.delegate.AddAppDelegate
import com.motorola.spaces.presentation.ui.managerapps.selectapps.viewmodel.ManagerAppsCommand.ApplyManageModeCommand
import com.motorola.spaces.presentation.ui.managerapps.selectapps.viewmodel.ManagerAppsCommand.ChangeManageModeCommand
import com.motorola.spaces.presentation.ui.managerapps.selectapps.viewmodel.ManagerAppsCommand.ChangePlayStoreModeCommand
import com.motorola.spaces.presentation.ui.managerapps.selectapps.viewmodel.ManagerAppsCommand.HandleGooglePlayAppCommand
import com.motorola.spaces.presentation.ui.managerapps.selectapps.viewmodel.ManagerAppsCommand.LoadValuesCommand
import com.motorola.spaces.presentation.ui.managerapps.selectapps.viewmodel.ManagerAppsCommand.ResetCommand
import com.motorola.spaces.presentation.ui.managerapps.selectapps.viewmodel.ManagerAppsCommand.SaveItemsCommand
import managerapp.ManagerAppItem
import managerapp.ManagerAppWrap
import managerapp.ModeOption
import policy.AppPolicyFactory
import repository.AppsRepository
import sorting.AppListSorter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import request.AllowPolicyRequest
import request.BlockPolicyRequest

class ManagerAppsViewModel(
        val wrapper: AppsRepository,
        val startValuesUseCase: StartValuesUseCase,
        private val policyFactory: AppPolicyFactory,
        private val addAppDelegate: AddAppDelegate,
        val updateManageMode: UpdateManageMode
) : ViewModel() {

    /**
     * Written only through postStatus; status below exposes the same object as a read-only
     * LiveData.
     */
    val statusLiveData = MutableLiveData<ManagerAppsViewState>()
    val status: LiveData<ManagerAppsViewState> = statusLiveData
    /**
     * Built on first access and then shared by every command; clear() resets it after a failed
     * load and after each save.
     */
    val managerAppWrap by lazy { ManagerAppWrap() }

    /**
     * Branches that launch on viewModelScope post their states after this call returns, while the
     * ChangePlayStoreMode, ApplyManageMode and Reset branches post theirs right away.
     */
    fun handleCommand(command: ManagerAppsCommand) {
        when (command) {
            is LoadValuesCommand -> {
                val profileId = command.profileId
                viewModelScope.launch {
                    // The use case fills the wrap for the profile and reports success. On success,
                    // exactly one card is marked selected when the mode is BLOCKED_APP or
                    // ALLOWED_APP: with BLOCKED_APP the block card is selected and the enable card
                    // is not.
                    if (startValuesUseCase(managerAppWrap, profileId)) {
                        val mode = managerAppWrap.mode
                        val cards = listOf(
                                ModeOption(
                                        title = R.string.new_option_title_block_apps_select_manage_mode_fragment,
                                        description = R.string.new_option_description_block_apps_select_manage_mode_fragment,
                                        mode = ManagerAppsPlayStoreMode.BLOCKED_APP,
                                        selected = mode == ManagerAppsPlayStoreMode.BLOCKED_APP
                                ),
                                ModeOption(
                                        title = R.string.new_option_title_enable_apps_select_manage_mode_fragment,
                                        description = R.string.new_option_description_enable_apps_select_manage_mode_fragment,
                                        mode = ManagerAppsPlayStoreMode.ALLOWED_APP,
                                        selected = mode == ManagerAppsPlayStoreMode.ALLOWED_APP
                                )
                        )
                        postStatus(ManagerAppsViewState.OptionsState(managerAppWrap.query, cards))
                    } else {
                        postStatus(ManagerAppsViewState.ErrorState)
                        // Cleared after the error is posted so a later load does not reuse
                        // half-filled data.
                        managerAppWrap.clear()
                    }
                }
            }
            is ChangeManageModeCommand -> {
                val newMode = command.mode
                val enable = command.enable
                viewModelScope.launch {
                    val wrap = managerAppWrap
                    val deviceId = wrap.device?.id
                    if (deviceId != null) {
                        // oldMode allows rollback. Example: going from ALLOWED_APP to BLOCKED_APP
                        // calls updateManageMode(BLOCKED_APP, ALLOWED_APP, id), and on failure
                        // mode goes back to ALLOWED_APP while previousMode also stays ALLOWED_APP.
                        val oldMode = wrap.mode
                        wrap.previousMode = wrap.mode
                        wrap.mode = newMode
                        if (updateManageMode(newMode, wrap.previousMode, deviceId)) {
                            postStatus(ManagerAppsViewState.ModeChangedState(newMode, enable))
                        } else {
                            wrap.mode = oldMode
                            postStatus(ManagerAppsViewState.EmptyState)
                        }
                    } else {
                        // Without a device id the mode is left unchanged and only EmptyState is
                        // posted.
                        postStatus(ManagerAppsViewState.EmptyState)
                    }
                }
            }
            is HandleGooglePlayAppCommand -> {
                val appId = command.appId
                viewModelScope.launch {
                    // ProcessingState is posted first, then the delegate adds the app to the wrap,
                    // reorderItems posts the new list, and LoadedState is posted last.
                    postStatus(ManagerAppsViewState.ProcessingState)
                    val wrap = managerAppWrap
                    addAppDelegate(appId, wrap)
                    reorderItems()
                    postStatus(ManagerAppsViewState.LoadedState)
                }
            }
            is ChangePlayStoreModeCommand -> {
                // Changes the mode only in memory, with no device update, so the change takes
                // effect only when a later SaveItemsCommand sends the list.
                val newMode = command.mode
                val wrap = managerAppWrap
                wrap.previousMode = wrap.mode
                wrap.mode = newMode
                postStatus(ManagerAppsViewState.LoadingState)
            }
            ApplyManageModeCommand -> {
                val mode = managerAppWrap.mode
                postStatus(ManagerAppsViewState.ManageModeState(mode))
                // reorderItems posts its own ItemsUpdatedState after the ManageModeState.
                reorderItems()
            }
            SaveItemsCommand -> {
                viewModelScope.launch {
                    val wrap = managerAppWrap
                    val deviceId = wrap.device?.id
                    val state = if (deviceId != null) {
                        val mode = wrap.mode
                        // Only real app entries go into the policy, so the Google Play add entry
                        // is left out.
                        val items = wrap.items().filterIsInstance<ManagerAppItem.AppItem>()
                        val appList = policyFactory.toPolicyAppList(items)
                        // The stored mode picks the request type: ALLOWED_APP sends the list as
                        // allowed apps and BLOCKED_APP sends it as blocked apps.
                        val request = when (mode) {
                            ManagerAppsPlayStoreMode.ALLOWED_APP -> AllowPolicyRequest(appList)
                            ManagerAppsPlayStoreMode.BLOCKED_APP -> BlockPolicyRequest(appList)
                        }
                        val result = policyFactory.updateAppPolicy.applyPolicy(request, deviceId)
                        if (result) {
                            ManagerAppsViewState.SavedState
                        } else {
                            ManagerAppsViewState.EmptyState
                        }
                    } else {
                        ManagerAppsViewState.EmptyState
                    }
                    postStatus(state)
                    // The wrap is cleared after every save attempt, whether it succeeded, failed
                    // or had no device.
                    wrap.clear()
                }
            }
            ResetCommand -> {
                postStatus(ManagerAppsViewState.ResetState)
            }
        }
    }

    /**
     * Rebuilds the wrap's own list in place: the first add entry goes at the head, followed by the
     * app entries in AppListSorter order. For example, [app2, add, app1] becomes [add, then app1
     * and app2 in sorter order]; other item kinds are dropped.
     */
    fun reorderItems() {
        val items = managerAppWrap.items()
        val addGooglePlayApp = items.filterIsInstance<ManagerAppItem.AddGooglePlayItem>().firstOrNull()
        val appItems = items.filterIsInstance<ManagerAppItem.AppItem>().sortedWith(AppListSorter())
        // Safe to clear only because both filtered lists above were already copied out of items.
        items.clear()
        items.add(addGooglePlayApp)
        items.addAll(appItems)
        postStatus(ManagerAppsViewState.ItemsUpdatedState(managerAppWrap.items()))
    }

    /**
     * run on UI thread always
     */
    fun postStatus(newStatus: ManagerAppsViewState) {
        // LiveData values must be set on the main thread, so the assignment is dispatched there
        // and happens after this call returns rather than immediately.
        viewModelScope.launch(Dispatchers.Main) {
            statusLiveData.value = newStatus
        }
    }

}
