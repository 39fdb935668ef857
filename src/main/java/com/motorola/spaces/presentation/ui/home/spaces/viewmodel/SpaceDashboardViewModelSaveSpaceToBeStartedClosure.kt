/*
 * Coroutine body that stores spaceId as the view model's selected space, but only when looking it
 * up returns a space.
 */
package com.motorola.spaces.presentation.ui.home.spaces.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class SpaceDashboardViewModelSaveSpaceToBeStartedClosure(
    private val viewModel: SpaceDashboardViewModel,
    private val spaceId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Calling async and then await at once simply waits for the lookup as a child of scope, so
        // a failure there propagates here.
        val result = scope.async {
            viewModel.spaceRequests.getSpace(spaceId)
        }.await()

        // Only remember the id when the space actually exists
        if (result != null) {
            viewModel.selectedSpaceId = spaceId
        }
    }
}
