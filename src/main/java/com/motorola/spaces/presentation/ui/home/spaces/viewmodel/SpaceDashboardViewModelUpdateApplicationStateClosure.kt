/*
 * Suspending step that flips the forced flag on the view model's application state manager; the
 * scope argument is unused.
 */
package com.motorola.spaces.presentation.ui.home.spaces.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class SpaceDashboardViewModelUpdateApplicationStateClosure(
    private val model: SpaceDashboardViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.applicationStateManager.apply {
            setForced(!isForced())
        }
    }
}
