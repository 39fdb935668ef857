/*
 * Drops the item locally and asks the server to delete it only when both its serverId and the
 * bedtimeId exist. It then starts a reload.
 */
package com.motorola.spaces.presentation.ui.family.time.bedtime

import kotlinx.coroutines.CoroutineScope

internal class ManageBedtimeViewModelRemoveBedtimeClosure(
    private val item: BedtimeItem,
    private val viewModel: ManageBedtimeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val id = item.serverId
        viewModel.bedtimeItems.remove(item)

        id?.let { viewModel.bedtimeId?.let { member -> viewModel.repository.deleteBedtime(member, it) } }

        viewModel.loadBedtimeItems()
        // loadBedtimeItems only launches, so this value comes from the locally trimmed list,
        // before the reload finishes.
        viewModel.saveEnabled.postValue(viewModel.bedtimeItems.all { it.serverId != null })
    }
}
