/*
 * Completion handler for location collection. It takes a nullable cause, so it runs the same way
 * on success or failure: it clears isRefreshing, cancels the refresh-button cycle job and posts
 * Refreshed.
 */
package com.motorola.spaces.presentation.ui.map.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class FamilyMapViewModelCollectLocationsClosure4(
    val model: FamilyMapViewModel,
    val updateFinished: Boolean
) : suspend (FlowCollector<*>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable?) {
        model.isRefreshing = false
        model.updateCycleJob?.cancel()
        model.updateCycleJob = null
        model.cycleLogger?.i {
            if (updateFinished) "Locations received from server after update" else "Locations received from server"
        }
        // Example: updateFinished true posts Refreshed(false), and false posts Refreshed(true).
        model.stateLiveData.value = PlayStoreState.Refreshed(!updateFinished)
    }
}
