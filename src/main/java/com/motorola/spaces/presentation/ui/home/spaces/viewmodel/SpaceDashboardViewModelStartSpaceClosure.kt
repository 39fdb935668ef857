/*
 * Coroutine body that starts a space and updates the application state for its id. A dashboard
 * entry is logged in a separate coroutine. Given a null id, it retries with the saved selected id.
 */
package com.motorola.spaces.presentation.ui.home.spaces.viewmodel

import androidx.lifecycle.viewModelScope
import com.motorola.spaces.manager.core.checkin.CheckinEventHandler.Companion.AppEntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class SpaceDashboardViewModelStartSpaceClosure(
    private val spaceId: Long?,
    private val viewModel: SpaceDashboardViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (spaceId == null) {
            // Fall back to the previously saved space, if any
            val selectedSpaceId = viewModel.selectedSpaceId
            // A negative saved id means nothing was selected (for example, -1 skips the retry), so
            // nothing happens.
            if (selectedSpaceId >= 0) {
                // The retry runs as a new coroutine in viewModelScope, so this call returns
                // without waiting for it.
                viewModel.viewModelScope.launch(
                    block = SpaceDashboardViewModelStartSpaceClosure(selectedSpaceId, viewModel)
                )
            }
            return
        }

        // The lookup and the logging run on their own, so the application state below is updated
        // without waiting; no entry is logged if getSpace returns null.
        viewModel.viewModelScope.launch {
            val result = async { viewModel.spaceRequests.getSpace(spaceId) }.await()
            result?.also { viewModel.checkinHandler.logEntry(AppEntryPoints.DASHBOARD, it.id, it.name) }
        }

        viewModel.appsUseCase.updateApplicationState(spaceId)
    }
}
