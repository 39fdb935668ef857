/*
 * Turns the timer bubble on or off for the loaded space. It copies spaceState with the new flag,
 * posts the copy and saves it through updateUserSpace.
 */
package com.motorola.spaces.presentation.ui.editspace.edit

import kotlinx.coroutines.CoroutineScope

internal class EditSpaceViewModelUpdateShowTimerBubbleClosure(
    private val viewModel: EditSpaceViewModel,
    private val showTimerBubble: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newSpace = viewModel.spaceState.value?.copy(
            showTimerBubble = showTimerBubble
        )
        // If no space is loaded, the copy is null and nothing is posted or saved.
        newSpace?.let {
            viewModel.spaceState.postValue(it)
            viewModel.updateUserSpace(it)
        }
    }
}
