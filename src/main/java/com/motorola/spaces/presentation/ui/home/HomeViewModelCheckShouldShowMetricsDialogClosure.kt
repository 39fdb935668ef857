/*
 * Runs checkShowMetricsDialogUseCase and stores its result in viewModel.isSignedIn through
 * setValue.
 */
package com.motorola.spaces.presentation.ui.home

import kotlinx.coroutines.CoroutineScope

internal class HomeViewModelCheckShouldShowMetricsDialogClosure(
    val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isSignedIn.setValue(viewModel.checkShowMetricsDialogUseCase())
    }
}
