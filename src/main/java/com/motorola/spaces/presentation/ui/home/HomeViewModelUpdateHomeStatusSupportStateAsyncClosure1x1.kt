/*
 * Suspending function object that runs the view model's currentSupportUseCase and returns its
 * SpacesSupportState; the coroutine scope argument goes unused.
 */
package com.motorola.spaces.presentation.ui.home

import com.motorola.spaces.domain.state.SpacesSupportState
import kotlinx.coroutines.CoroutineScope

internal class HomeViewModelUpdateHomeStatusSupportStateAsyncClosure1x1(
    private val model: HomeViewModel
) : suspend (CoroutineScope) -> SpacesSupportState {
    override suspend fun invoke(scope: CoroutineScope): SpacesSupportState = model.currentSupportUseCase()
}
