/*
 * Adapts a flow of nullable member locations into a flow of nullable coordinates by routing each
 * upstream value through a MemberLocationCollector.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.MemberLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationRepositoryImplGetMemberLocationFlowInlinedMapClosure(
    private val upstream: Flow<MemberLocation?>,
    private val repository: LocationRepositoryImpl
) : Flow<LocationCoordinates?> {
    override suspend fun collect(collector: FlowCollector<LocationCoordinates?>) {
        // Nothing runs until a downstream collects, and each collect call starts a fresh
        // collection of upstream.
        upstream.collect(
            MemberLocationCollector(
                downstream = collector,
                repository = repository
            )
        )
    }
}
