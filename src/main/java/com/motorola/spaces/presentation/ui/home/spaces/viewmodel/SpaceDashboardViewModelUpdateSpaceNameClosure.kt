/*
 * Renames a space in a suspending step. It loads the space by id and returns if none exists, then
 * saves a copy with the trimmed name and reloads the spaces.
 */
package com.motorola.spaces.presentation.ui.home.spaces.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class SpaceDashboardViewModelUpdateSpaceNameClosure(
    private val name: String,
    private val model: SpaceDashboardViewModel,
    private val spaceId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val space = scope.async { model.spaceRequests.getSpace(spaceId) }.await()
        if (space == null) {
            return
        }
        space.copy(name = name.trim()).let { updatedSpace ->
            scope.async { model.spaceUpdater.updateSpace(updatedSpace, true) }.join()
            // This runs after join, so the reload sees the saved name.
            model.loadSpaces()
        }
    }
}
