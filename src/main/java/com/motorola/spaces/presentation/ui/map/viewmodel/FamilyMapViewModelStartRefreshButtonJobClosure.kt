/*
 * Waits two seconds and then sets the view model's refresh button state to RefreshState. If the
 * job is cancelled during the delay, the state is left unchanged.
 */
package com.motorola.spaces.presentation.ui.map.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import state.RefreshState

internal class FamilyMapViewModelStartRefreshButtonJobClosure(
    private val viewModel: FamilyMapViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(2000L)
        this.viewModel.refreshButtonState.setValue(RefreshState)
    }
}
