/*
 * Adapts a flow of member-location lists into a flow of MemberEntry lists, converting each emitted
 * list through a MembersLocationCollector.
 */
package com.motorola.repository.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationRepositoryImplGetMembersLocationFlowInlinedMapClosure(
    private val upstream: Flow<List<com.motorola.repository.model.MemberLocation>>,
    private val repository: LocationRepositoryImpl
) : Flow<List<MemberEntry>> {
    override suspend fun collect(collector: FlowCollector<List<MemberEntry>>) {
        // Each upstream list yields exactly one downstream list, so none are dropped or merged.
        upstream.collect( 
            MembersLocationCollector(
                downstream = collector, 
                repository = repository
            )
        )
    }
}
