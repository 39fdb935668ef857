/*
 * Coroutine block that runs the callback only when the feedback use case says to ask; its scope
 * argument is never used.
 */
package com.motorola.spaces.presentation.ui.home

import kotlinx.coroutines.CoroutineScope

internal class HomeViewModelAskForAppReviewClosure(
    private val model: HomeViewModel,
    private val callback: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (model.shouldAskFeedbackUseCase.shouldAskFeedback()) {
            callback.invoke()
        }
    }
}
