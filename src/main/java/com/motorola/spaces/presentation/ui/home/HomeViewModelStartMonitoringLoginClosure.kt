/*
 * Collects loginStateFlow into a LoginStateCollector; the call suspends until that flow completes
 * or the coroutine is cancelled.
 */
package com.motorola.spaces.presentation.ui.home

import kotlinx.coroutines.CoroutineScope

internal class HomeViewModelStartMonitoringLoginClosure(
    val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loggingRepository.loginStateFlow().collect(LoginStateCollector(viewModel))
    }
}
