package com.motorola.spaces.presentation.ui.allowedapps.viewmodel

import apps.DeviceAppsList.DeviceAppsListItem
import kotlinx.coroutines.CoroutineScope

internal class DeviceAppsListViewModelPostAppsSelectedClosure(
    private val viewModel: DeviceAppsListViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // update UI to saving status
        viewModel.postStatus(status = ViewStatus.Saving)
        // collect the selected device apps
        val selectedApps: List<DeviceAppsListItem> = viewModel.filterSelectedApps(items = viewModel.appItems)
        // submit Selected value with the selected app ids
        viewModel.postStatus(
            status = ViewStatus.Selected(
                value = selectedApps.map(transform = DeviceAppsListItem::appId)
            )
        )
    }
}
