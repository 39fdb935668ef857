/*
 * Counts the user's apps with appCountUseCase. It then marks the APPS section loaded and posts the
 * count to appsAmount.
 */
package com.motorola.spaces.presentation.ui.family.time

import com.motorola.motoaccount.sdk.familytime.ManageFamilyScreenTimeViewModel
import com.motorola.motoaccount.sdk.state.ScreenTimeSection
import kotlinx.coroutines.CoroutineScope

internal class ManageFamilyScreenTimeViewModelLoadAmountOfAppsSetClosure(
    val viewModel: ManageFamilyScreenTimeViewModel,
    val userId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val count = viewModel.appCountUseCase.execute(userId)
        // The section is marked loaded before the count is posted.
        viewModel.loadingState.markLoaded(ScreenTimeSection.APPS)
        viewModel.appsAmount.postValue(count)
    }
}
