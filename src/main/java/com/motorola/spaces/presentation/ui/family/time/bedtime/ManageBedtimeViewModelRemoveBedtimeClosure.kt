package com.motorola.spaces.presentation.ui.family.time.bedtime

import kotlinx.coroutines.CoroutineScope
import models.BedtimeItem

internal class ManageBedtimeViewModelRemoveBedtimeClosure(
    private val item: BedtimeItem,
    private val viewModel: ManageBedtimeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val id = item.serverId
        viewModel.bedtimeItems.remove(item)

        id?.let { viewModel.repository.deleteBedtime(it) }

        viewModel.loadBedtimeItems()
        viewModel.saveEnabled.postValue(viewModel.bedtimeItems.all { it.serverId != null })
    }
}
