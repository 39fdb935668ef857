/*
 * Replaces a space's app list in a suspending step. It loads the space by id, records app-change
 * metrics, saves a copy with the new list, then reloads the spaces. If no space exists for the id,
 * it does nothing.
 */
package com.motorola.spaces.presentation.ui.home.spaces.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class SpaceDashboardViewModelUpdateSpaceAppsListClosure(
    private val apps: List<String>,
    private val model: SpaceDashboardViewModel,
    private val spaceId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val space = scope.async { model.spaceRequests.getSpace(spaceId) }.await()
        if (space == null) {
            return
        }

        // Apps that appear in only one of the old and new lists
        val changedApps = space.apps.plus(apps).groupBy { it }.filterValues { it.size == 1 }
            .map { appMap -> appMap.value }.flatten()

        val currentCount: Int = apps.size
        model.checkinHandler.run {
            // For example, old [a, b] and new [b, c] give counts a:1, b:2, c:1, so changedApps is
            // [a, c].
            if (changedApps.isNotEmpty()) {
                incrementCounter("apps_chg")
            }
            // The count is stored only for a non-empty list, and only when refreshMetricsEnabled
            // returns true rather than false or null.
            if (currentCount > 0 && refreshMetricsEnabled() == true) {
                datastore.sharedPrefs.edit().putInt("n_apps", currentCount).apply()
            }
        }

        space.copy(apps = apps).let { updatedSpace ->
            scope.async { model.spaceUpdater.updateSpace(updatedSpace, true) }.join()
            // This runs after join, so the reload sees the saved list.
            model.loadSpaces()
        }
    }
}
