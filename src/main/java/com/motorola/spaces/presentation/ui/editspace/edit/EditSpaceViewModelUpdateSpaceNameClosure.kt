/*
 * Renames the loaded space by copying spaceState with the new name, posting the copy and saving it
 * through updateUserSpace.
 */
package com.motorola.spaces.presentation.ui.editspace.edit

import kotlinx.coroutines.CoroutineScope

internal class EditSpaceViewModelUpdateSpaceNameClosure(
    private val viewModel: EditSpaceViewModel,
    private val name: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newSpace = viewModel.spaceState.value?.copy(name = name)
        // If no space is loaded, nothing is posted or saved.
        newSpace?.let {
            viewModel.spaceState.postValue(it)
            viewModel.updateUserSpace(newSpace)
        }
    }
}
