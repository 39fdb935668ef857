/*
 * Builds the dashboard's menu card state and posts it to cardStateLiveData; postValue lets this
 * run off the main thread.
 */
package com.motorola.spaces.presentation.ui.family.dashboard.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class FamilyDashboardViewModelToolbarConfigClosure(
    private val viewModel: FamilyDashboardViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cardState = viewModel.menuItemBuilder.buildMenu()
        viewModel.cardStateLiveData.postValue(cardState)
    }
}
