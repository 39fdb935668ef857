/*
 * Coroutine body that builds the toolbar menu state and posts it to the view model's LiveData;
 * postValue allows this to run off the main thread.
 */
package com.motorola.spaces.presentation.ui.home.spaces.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class SpaceDashboardViewModelToolbarConfigClosure(
    private val viewModel: SpaceDashboardViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val cardState = viewModel.menuItemBuilder.buildMenu()
        viewModel._stateLiveData.postValue(cardState)
    }
}
