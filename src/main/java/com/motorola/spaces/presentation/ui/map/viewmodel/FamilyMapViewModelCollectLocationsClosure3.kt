/*
 * Flow error handler for location collection: a NoInternetException cause publishes
 * PlayStoreState.NoInternet, and any other cause leaves the state unchanged.
 */
package com.motorola.spaces.presentation.ui.map.viewmodel

import com.motorola.spaces.core.exception.NoInternetException
import kotlinx.coroutines.flow.FlowCollector

internal class FamilyMapViewModelCollectLocationsClosure3(
    val model: FamilyMapViewModel
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        if (cause is NoInternetException) {
            model.stateLiveData.value = PlayStoreState.NoInternet
        }
    }
}
