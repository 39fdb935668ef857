/*
 * Sets whether the loaded space requires a password. It copies spaceState with the new flag, posts
 * the copy and saves it through updateUserSpace.
 */
package com.motorola.spaces.presentation.ui.editspace.edit

import kotlinx.coroutines.CoroutineScope

internal class EditSpaceViewModelUpdatePasswordRequirementClosure(
    private val viewModel: EditSpaceViewModel,
    private val isRequired: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newSpace = viewModel.spaceState.value?.copy(
            passwordRequired = isRequired
        )
        // If no space is loaded, the copy is null and nothing is posted or saved.
        newSpace?.let {
            viewModel.spaceState.postValue(it)
            viewModel.updateUserSpace(it)
        }
    }
}
