/*
 * View model of AllowedAppsActivity and its DeviceAppsListFragment: the installed apps a space may
 * open (those space [AllowedAppsAction.Launch.id] already allows picked), filtered by the search text, with the
 * picks handed back on Apply.
 */
package com.motorola.spaces.presentation.ui.allowedapps.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.motoaccount.sdk.allowedapps.AllowedAppsAction
import com.motorola.motoaccount.sdk.allowedapps.AllowedAppsUiEvent
import com.motorola.motoaccount.sdk.appsmodel.AppOptionSpace
import com.motorola.motoaccount.sdk.appsstate.AppOptionChanged
import com.motorola.motoaccount.sdk.appsstate.AppsItemsChanged
import com.motorola.motoaccount.sdk.appsstate.AppsListState
import com.motorola.motoaccount.sdk.appsstate.AppsLoaded
import com.motorola.motoaccount.sdk.appsstate.ProgressState
import com.motorola.spaces.core.providers.PackagesProvider
import com.motorola.spaces.domain.repository.SpacesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * allApps holds every available app with its selected flag, and shown is the filtered copy last
 * published, so the positions in AppsItemsChanged refer to the list on screen. initialize loads
 * the apps for a Launch action, setInputValue filters them again, handleEvent changes one flag,
 * and onApplyClicked reports the picks. state carries both progress and list updates on one
 * LiveData, and uiEvent drives the Apply button.
 */
internal class AllowedAppsViewModel(
    private val packagesProvider: PackagesProvider,
    private val spacesRepository: SpacesRepository,
) : ViewModel() {

    /**
     * Changed only on the main thread: loadApps fills it after withContext has returned.
     */
    private val allApps = ArrayList<AppOptionSpace>()
    /**
     * The snapshot taken by publish; handleEvent searches it to find the row to redraw.
     */
    private var shown: List<AppOptionSpace> = emptyList()
    private var query = ""

    private val _state = MutableLiveData<AppsListState>()
    val state: LiveData<AppsListState> = _state

    private val uiEvent = MutableLiveData<AllowedAppsUiEvent>(AllowedAppsUiEvent.Nothing)
    fun uiEvent(): LiveData<AllowedAppsUiEvent> = uiEvent

    fun initialize(action: AllowedAppsAction) {
        when (action) {
            is AllowedAppsAction.Launch -> loadApps(action.id)
        }
    }

    private fun loadApps(spaceId: Long) {
        viewModelScope.launch {
            _state.value = ProgressState.Showing
            // The package refresh, the space's allowed list and the mapping run off the main
            // thread; an app starts selected when its package name is in the space's allowed apps.
            val apps = withContext(Dispatchers.Default) {
                packagesProvider.refreshApps()
                val allowed = spacesRepository.getAllowedApps(spaceId)
                packagesProvider.getAvailableApps().map { AppOptionSpace(it.packageName, it.label, it.packageName in allowed) }
            }
            // Cleared first, so a second initialize replaces the list instead of adding
            // duplicates.
            allApps.clear()
            allApps.addAll(apps)
            // The list is posted last, so that a list fragment that starts observing late still gets it.
            _state.value = ProgressState.Hidden
            publish()
            // Apply is enabled at once if the space already allows any app.
            updateApply()
        }
    }

    fun setInputValue(value: String) {
        // Trimmed and lowercased with the default locale, as the labels are in publish, so "  Map
        // " matches the label "Maps".
        query = value.trim().lowercase(Locale.getDefault())
        publish()
    }

    fun handleEvent(event: AppOptionChanged) {
        // Matched by package name, so the option in the event need not be the same object held
        // here; an unknown package is ignored.
        val index = allApps.indexOfFirst { it.packageName == event.option.packageName }
        if (index < 0) return
        allApps[index].selected = event.option.selected
        val position = shown.indexOfFirst { it.packageName == event.option.packageName }
        // Only a visible row is redrawn; a change to an app that is filtered out still updates its
        // flag and the Apply state.
        if (position >= 0) _state.value = AppsItemsChanged(listOf(position))
        updateApply()
    }

    fun onApplyClicked() {
        val picked = allApps.filter { it.selected }.map { it.packageName }
        // With nothing picked, ApplyDisabled is sent instead of an empty list.
        uiEvent.value = if (picked.isEmpty()) AllowedAppsUiEvent.ApplyDisabled else AllowedAppsUiEvent.AppsPicked(picked)
    }

    private fun publish() {
        // An empty query shows every app; toList copies the list, so later changes to allApps'
        // size or order do not alter the published one.
        shown = if (query.isEmpty()) allApps.toList() else allApps.filter { it.label.lowercase(Locale.getDefault()).contains(query) }
        _state.value = AppsLoaded(shown)
    }

    private fun updateApply() {
        val enabled = allApps.any { it.selected }
        // Nothing, not a disabled event, is sent when no app is selected.
        uiEvent.value = if (enabled) AllowedAppsUiEvent.ApplyEnabled else AllowedAppsUiEvent.Nothing
    }
}
