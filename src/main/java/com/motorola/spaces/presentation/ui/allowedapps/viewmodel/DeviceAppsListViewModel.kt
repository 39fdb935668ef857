/*
 * Holds the device's app list for the allowed-apps screen and turns user actions into a stream of
 * ViewStatus values. handleAction is the single entry point: it changes the shared appItems list
 * and the selection flags, then reports progress through postStatus, which writes the StateFlow on
 * the main dispatcher. initializeAppsList rebuilds appItems from packagesProvider and renumbers
 * every entry, so later SelectedItems statuses can name rows by index. The companion helpers work
 * out the select-all row's state and the Empty or NotEmpty status from which app entries are
 * selected.
 */
package com.motorola.spaces.presentation.ui.allowedapps.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.core.providers.PackagesProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ub.AllowedAppsRepository
import java.util.Locale

internal class DeviceAppsListViewModel(
    private val packagesProvider: PackagesProvider,
    internal val appsRepository: AllowedAppsRepository,
) : ViewModel() {
    var isSelectionMode: Boolean = false

    internal val appItems = ArrayList<AppListItem>()

    private val appsOptionNumber = lazy { appItems.filterIsInstance<AppListItem.AppItem>().size }

    /**
     * Starts as Loading, so collectors see a loading state before any list has been built.
     */
    private val mutableStatus = MutableStateFlow<ViewStatus>(ViewStatus.Loading)
    val status: StateFlow<ViewStatus> = mutableStatus

    private val locale = lazy { Locale.getDefault() }

    fun handleAction(action: AppsAction) {
        when (action) {
            is AppsAction.SelectionMode -> {
                isSelectionMode = action.enabled
            }

            is AppsAction.Search -> {
                viewModelScope.launch(block = DeviceAppsListViewModelSearchAppClosure(action.query, this))
            }

            is AppsAction.ItemChanged -> {
                postStatus(ViewStatus.Loading)
                when (action.item) {
                    is AppListItem.AppItem -> {
                        viewModelScope.launch {
                            postStatus(ViewStatus.SelectedItems(listOf(action.item.index)))
                            // The changed row is reported first; the select-all row may then flip,
                            // because updateSelectAll recomputes it from all app entries.
                            updateSelectAll(this@DeviceAppsListViewModel)
                            appItems.firstOrNull { it is AppListItem.SelectAllItem }?.let {
                                // Refresh the select-all row together with the changed item
                                postStatus(
                                    ViewStatus.SelectedItems(listOf(it.index, action.item.index))
                                )
                            }
                        }
                    }

                    is AppListItem.SelectAllItem -> {
                        viewModelScope.launch {
                            postStatus(ViewStatus.Processing)
                            val selected = action.item.selected

                            // Copies the select-all row's state onto every app entry, then reports
                            // every index so the whole list redraws.
                            appItems.filter { it is AppListItem.AppItem }
                                .forEach { (it as AppListItem.AppItem).selected = selected }

                            postStatus(ViewStatus.SelectedItems(appItems.map { it.index }))
                            postStatus(ViewStatus.Idle)
                        }
                    }
                }

                // In selection mode each change also launches the same apply-selection coroutine
                // that ApplySelection uses.
                if (isSelectionMode) {
                    postStatus(ViewStatus.Loading)
                    viewModelScope.launch(block = DeviceAppsListViewModelPostAppsSelectedClosure(this))
                }

                // Empty or NotEmpty is worked out from the selection as it stands when this line
                // runs.
                updateStatusFromSelection()
            }

            AppsAction.ClearSearch -> {
                postStatus(ViewStatus.Loading)
            }

            AppsAction.ApplySelection -> {
                viewModelScope.launch(block = DeviceAppsListViewModelPostAppsSelectedClosure(this))
            }

            AppsAction.Refresh -> {
                updateStatusFromSelection()
            }

            AppsAction.AppItem -> {
                loadAppsList()
            }

            is AppsAction.SelectAllItem -> {
                val spaceId = action.spaceId
                // A negative space id builds the list without a select-all row; otherwise the
                // space id is handed to a separate coroutine.
                if (spaceId < 0L) {
                    loadAppsList()
                } else {
                    viewModelScope.launch(block = DeviceAppsListViewModelLoadAppsListClosure4(this, spaceId))
                }
            }
        }
    }

    /**
     * Drops all whitespace and lowercases with the default locale, which is read once on first
     * use; for example " My App" becomes "myapp".
     */
    internal fun normalizeSearchText(input: String): String {
        return input.replace("\\s".toRegex(), "").lowercase(locale.value)
    }

    /**
     * Each update is launched as its own coroutine on the main dispatcher, so the flow value
     * changes after this call returns, not inside it.
     */
    internal fun postStatus(status: ViewStatus) {
        // Status updates are dispatched on the main thread
        viewModelScope.launch(Dispatchers.Main) {
            mutableStatus.value = status
        }
    }

    private fun updateStatusFromSelection() {
        postStatus(
            if (appItems.filterSelectedApps().isEmpty()) {
                ViewStatus.Empty
            } else {
                ViewStatus.NotEmpty
            }
        )
    }

    private fun loadAppsList() {
        viewModelScope.launch {
            postStatus(ViewStatus.Processing)
            // Waits for the rebuild before posting Loaded, which carries the same appItems
            // instance that later actions change.
            async {
                initializeAppsList(withDefaultSelection = false)
            }.await()
            postStatus(ViewStatus.Loaded(appItems))
            postStatus(ViewStatus.Idle)
        }
    }

    /**
     * Provider work runs on the default dispatcher, and the result is swapped into appItems on the
     * main dispatcher. Indices follow list position: with a select-all row, that row gets 0 and
     * the first app gets 1; without it, the first app gets 0. Returns appItems itself.
     */
    internal suspend fun initializeAppsList(withDefaultSelection: Boolean): ArrayList<AppListItem> =
        withContext(Dispatchers.Default) {
            packagesProvider.refreshApps()
            val apps = packagesProvider.getAvailableApps()
                .map { AppListItem.AppItem(it.packageName, it.label) }

            // The shared list is only modified on the main thread
            withContext(Dispatchers.Main) {
                appItems.clear()
                if (withDefaultSelection) {
                    appItems.add(AppListItem.SelectAllItem())
                }
                appItems.addAll(apps)
                appItems.forEachIndexed { index, appItem -> appItem.index = index }

                appItems
            }
        }

    companion object {
        private fun ArrayList<AppListItem>.filterAppItems(): ArrayList<AppListItem.AppItem> {
            return this.filterIsInstance<AppListItem.AppItem>() as ArrayList<AppListItem.AppItem>
        }

        private fun ArrayList<AppListItem>.filterSelectedApps():
                ArrayList<AppListItem.AppItem> {
            return this.filterAppItems().filter { it.selected } as ArrayList<AppListItem.AppItem>
        }

        /**
         * Marks the select-all row selected only when every app entry is selected. For example, 3
         * of 3 gives true and 2 of 3 gives false; with no app entries, 0 equals 0, so it is true.
         * Does nothing if there is no select-all row.
         */
        private fun updateSelectAll(viewModel: DeviceAppsListViewModel) {
            val selectAllSelected =
                viewModel.appItems.filterSelectedApps().size ==
                    viewModel.appItems.filterIsInstance<AppListItem.AppItem>().size
            viewModel.appItems.firstOrNull {
                it is AppListItem.SelectAllItem
            }?.let { selectAllItem ->
                selectAllItem.selected = selectAllSelected
            }
        }
    }
}
