/*
 * Deletes the currently loaded space, then reads the space count and passes it to the checkin
 * handler. Nothing happens when no space is loaded.
 */
package com.motorola.spaces.presentation.ui.editspace.edit

import kotlinx.coroutines.CoroutineScope

internal class EditSpaceViewModelDeleteSpaceClosure(
    private val viewModel: EditSpaceViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val actualSpaceState = viewModel.spaceState.value ?: return
        viewModel.spaceDeleter.deleteSpace(actualSpaceState)

        //write to shared prefs total space count
        val spaceCount = viewModel.spaceCounter.getSpaceCount()
        viewModel.checkinHandler.writeToSharedPrefs(spaceCount)
    }
}
