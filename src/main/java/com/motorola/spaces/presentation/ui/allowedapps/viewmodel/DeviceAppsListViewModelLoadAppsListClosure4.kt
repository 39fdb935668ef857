package com.motorola.spaces.presentation.ui.allowedapps.viewmodel

import apps.DeviceAppsList.DeviceAppsListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class DeviceAppsListViewModelLoadAppsListClosure4(
    private val viewModel: DeviceAppsListViewModel,
    private val spaceId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.postStatus(status = ViewStatus.Loading)

        // initialize app items
        scope.async(block = DeviceAppsListViewModelLoadAppsListInitializeClosure4x1(viewModel)).await()
        // get selected apps id list for current space
        val selectedApps = scope.async {
            viewModel.appLauncher.repository.getSpaceAppIds(spaceId).toMutableList()
        }.await()

        // update app items
        viewModel.filterAppItems(items = viewModel.appItems).forEach { item: DeviceAppsListItem ->
            // update app item with selected status
            item.isSelected = selectedApps.contains(element = item.appId)

            // remove selected item from list
            if (item.isSelected) selectedApps.remove(element = item.appId)
        }

        // update select all/none status
        viewModel.updateSelectAll()
        // submit app item list as Success value to the view status
        viewModel.postStatus(status = ViewStatus.Success(value = viewModel.appItems))
        // update status to Ready to stop the loading status
        viewModel.postStatus(status = ViewStatus.Ready)
        viewModel.updateStatusFromSelection()
    }
}
