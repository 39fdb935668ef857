/*
 * Exposes an entity-list flow as a flow of family members, with no work done until collected.
 */
package com.motorola.database.datasource

import com.motorola.repository.model.FamilyMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// File: com/motorola/database/datasource/MappedMembersFlow.kt
internal class MappedMembersFlow(
    private val upstream: Flow<List<FamilyMemberEntity>>,
    private val dataSource: FamilyMemberDataSourceImpl,
) : Flow<List<FamilyMember>> {
    /**
     * Each collect starts its own upstream collection through a new MembersCollector.
     */
    override suspend fun collect(collector: FlowCollector<List<FamilyMember>>) {
        upstream.collect(MembersCollector(collector, dataSource))
    }
}
