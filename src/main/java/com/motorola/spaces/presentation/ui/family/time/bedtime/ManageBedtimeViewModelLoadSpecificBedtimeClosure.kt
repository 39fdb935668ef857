/*
 * Refreshes one bedtime item. It fetches the whole list for the view model's bedtimeId and picks
 * the server entry matching the item by isSameAs or serverId. That entry is written over the local
 * entry with the same localId. Loading is posted first, then Loaded or a failure.
 */
package com.motorola.spaces.presentation.ui.family.time.bedtime

import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import kotlinx.coroutines.CoroutineScope

internal class ManageBedtimeViewModelLoadSpecificBedtimeClosure(
    private val item: BedtimeItem,
    private val viewModel: ManageBedtimeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setUiState(ManageBedtimeUiState.Loading)
        val result = viewModel.bedtimeId?.let { viewModel.repository.fetchBedtimes(it) }

        val newUiState = when (result) {
            is ApiResult.Success -> {
                val response = result.response as APIResponse.BedtimeList
                val fetchedItems = response.items
                // If no server entry matches, or the item's localId is no longer in the list, the
                // list stays unchanged but Loaded is still posted.
                fetchedItems.firstOrNull { it.isSameAs(item) || it.serverId == item.serverId }?.let { serverItem ->
                    val index = viewModel.bedtimeItems.indexOfFirst { it.localId == item.localId }
                    if (index != -1) {
                        viewModel.bedtimeItems[index] = serverItem
                    }
                }

                ManageBedtimeUiState.Loaded(viewModel.bedtimeItems)
            }

            is ApiResult.NetworkError -> ManageBedtimeUiState.Failure.NetworkError()
            else -> ManageBedtimeUiState.Failure.Error()
        }

        viewModel.setUiState(newUiState)
    }
}
