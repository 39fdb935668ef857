package com.motorola.spaces.presentation.ui.allowedapps.viewmodel

import apps.DeviceAppsList.DeviceAppsListItem
import kotlinx.coroutines.CoroutineScope

internal class DeviceAppsListViewModelSearchAppClosure(
    private val query: String,
    private val viewModel: DeviceAppsListViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // check if query is not blank
        if (query.isNotBlank()) {
            // normalize query text
            val searchValue: String = viewModel.normalizeSearchText(text = query)
            // filter app items with query text
            val filteredApps: List<DeviceAppsListItem> = viewModel.filterAppItems(items = viewModel.appItems)
                .filter { item: DeviceAppsListItem ->
                    viewModel.normalizeSearchText(text = item.appName).contains(other = searchValue)
                }

            // submit filtered app item list
            viewModel.postStatus(status = ViewStatus.Success(value = filteredApps))

            // check if filtered list is empty
            if (filteredApps.isEmpty()) {
                // submit Empty value to the status view
                viewModel.postStatus(status = ViewStatus.Empty)
            }
        } else {
            // submit all app items
            viewModel.postStatus(status = ViewStatus.Success(value = viewModel.appItems))
        }
    }
}
