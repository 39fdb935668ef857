/*
 * Looks up a space by id in spaceRepository and publishes it as the view model's spaceState.
 */
package com.motorola.spaces.presentation.ui.editspace.edit

import kotlinx.coroutines.CoroutineScope

internal class EditSpaceViewModelRequestSpaceClosure(
    private val viewModel: EditSpaceViewModel,
    private val spaceId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An unknown id leaves spaceState unchanged, and postValue allows this to run off the main
        // thread.
        viewModel.spaceRepository.getById(spaceId)?.let {
            viewModel.spaceState.postValue(it)
        }
    }
}
