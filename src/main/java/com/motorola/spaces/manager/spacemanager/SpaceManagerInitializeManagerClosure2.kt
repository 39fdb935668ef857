/*
 * Turns the manager's stream of space ids into start and finish actions: the closure, run in a
 * coroutine, collects the data source's spaceIds flow into a SpaceIdCollector. A zero or negative
 * id finishes the space. A new positive id loads that space and initializes it, then stores the id
 * in startTime so repeats of the same id are skipped.
 */
package com.motorola.spaces.manager.spacemanager

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SpaceIdCollector(
    private val manager: SpaceManager
) : FlowCollector<Long> {
    override suspend fun emit(spaceId: Long) {
        val isSpaceStarted = spaceId > 0
        Log.i(
            "SP.Spaces",
            "getIsSpaceStartedFlow, spaceId=$spaceId , isSpaceStarted=$isSpaceStarted"
        )
        if (!isSpaceStarted) {
            Log.i("SP.Spaces", "Finishing Space")
            manager.finishSpace()
        } else if (manager.startTime != spaceId) {
            val space = manager.spaceRepository.getSpace(spaceId)
            // If no space is found, startTime stays unchanged, so the same id is tried again when
            // it is next emitted.
            if (space != null) {
                manager.initializeSpace(space, 0L, false)
                manager.startTime = spaceId
            }
        }
    }
}

internal class SpaceManagerInitializeManagerClosure2(
    private val spaceManager: SpaceManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        spaceManager.dataSource.source.spaceIds().collect(SpaceIdCollector(spaceManager))
    }
}
