/*
 * Collects familyFlow into a MemberCountCollector; the call suspends until that flow completes or
 * the coroutine is cancelled.
 */
package com.motorola.spaces.presentation.ui.home

import kotlinx.coroutines.CoroutineScope

internal class HomeViewModelStartMonitoringManagedMemberCountClosure(
    val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.userRepository.familyFlow().collect(MemberCountCollector(viewModel))
    }
}
