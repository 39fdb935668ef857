/*
 * Saves one bedtime item for the view model's bedtimeId and posts Created, Updated or a failure
 * state. Before the item itself, it first sends every entry queued in deletedItems.
 */
package com.motorola.spaces.presentation.ui.family.time.bedtime

import com.motorola.spaces.domain.model.remote.ApiResult
import kotlinx.coroutines.CoroutineScope

internal class ManageBedtimeViewModelSaveItemUpdateClosure2(
    private val item: BedtimeItem,
    private val viewModel: ManageBedtimeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val bedtimeId = viewModel.bedtimeId
        // An item with no selected day, or a missing bedtimeId, is rejected before any request is
        // made.
        if (item.days.none { it.selected } || bedtimeId == null) {
            viewModel.setUiState(ManageBedtimeUiState.Failure.Error(0))
            return
        }

        if (viewModel.deletedItems.isNotEmpty()) {
            // The results of these calls are ignored, and the queue is cleared even if they fail.
            viewModel.deletedItems.forEach { deletedItem ->
                viewModel.repository.saveBedtime(deletedItem, bedtimeId)
            }

            viewModel.deletedItems.clear()
        }

        val result = viewModel.repository.saveBedtime(item, bedtimeId)
        if (result is ApiResult.Success) {
            // The choice between Created and Updated depends on whether the item passed in had a
            // serverId, not on the response.
            val uiState = if (item.serverId == null) {
                ManageBedtimeUiState.Created(item)
            } else {
                ManageBedtimeUiState.Updated(item)
            }

            viewModel.setUiState(uiState)
            viewModel.saveEnabled.postValue(true)
        } else {
            val error = if (result is ApiResult.NetworkError) {
                ManageBedtimeUiState.Failure.NetworkError()
            } else {
                ManageBedtimeUiState.Failure.Error()
            }

            viewModel.setUiState(error)
        }
    }
}
