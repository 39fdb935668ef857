/*
 * Coroutine body that collects the view model's application-state flow into a BooleanStateEmitter,
 * suspending until the flow ends or the coroutine is cancelled.
 */
package com.motorola.spaces.presentation.ui.home.spaces.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class SpaceDashboardViewModelHandleApplicationStateClosure(
    private val viewModel: SpaceDashboardViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.applicationStateManager.observe().collect(BooleanStateEmitter(viewModel))
    }
}
