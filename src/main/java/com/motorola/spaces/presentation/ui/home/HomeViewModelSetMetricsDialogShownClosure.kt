/*
 * Suspending block that passes the captured shown flag to deviceRepository.setMetricsDialogShown
 * and ignores the scope.
 */
package com.motorola.spaces.presentation.ui.home

import kotlinx.coroutines.CoroutineScope

internal class HomeViewModelSetMetricsDialogShownClosure(
    val viewModel: HomeViewModel,
    val shown: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deviceRepository.setMetricsDialogShown(shown)
    }
}
