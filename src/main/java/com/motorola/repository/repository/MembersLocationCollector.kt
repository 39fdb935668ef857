/*
 * Receives each list of member locations and emits the mapper's MemberEntry list downstream.
 */
package com.motorola.repository.repository

import kotlinx.coroutines.flow.FlowCollector

class MembersLocationCollector(
    private val downstream: FlowCollector<List<MemberEntry>>,
    private val repository: LocationRepositoryImpl
) : FlowCollector<List<com.motorola.repository.model.MemberLocation>> {
    override suspend fun emit(value: List<com.motorola.repository.model.MemberLocation>) {
        // The mapper is read from the repository on every emission, and an empty input list is
        // still passed to it and forwarded.
        downstream.emit(repository.memberLocationMapper.toMemberEntries(memberEntries = value))
    }
}
