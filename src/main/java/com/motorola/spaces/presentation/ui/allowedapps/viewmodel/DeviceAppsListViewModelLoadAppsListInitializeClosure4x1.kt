/*
 * Wraps initializeAppsList as a suspend block that rebuilds the list with a leading select-all row
 * and returns that shared list.
 */
package com.motorola.spaces.presentation.ui.allowedapps.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class DeviceAppsListViewModelLoadAppsListInitializeClosure4x1(
    private val model: DeviceAppsListViewModel,
) : suspend (CoroutineScope) -> ArrayList<AppListItem> {
    override suspend fun invoke(scope: CoroutineScope): ArrayList<AppListItem> =
        model.initializeAppsList(withDefaultSelection = true)
}
