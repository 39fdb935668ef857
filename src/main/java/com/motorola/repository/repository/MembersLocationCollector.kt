package com.motorola.repository.repository

import kotlinx.coroutines.flow.FlowCollector

class MembersLocationCollector(
    private val downstream: FlowCollector<List<MemberEntry>>,
    private val repository: LocationRepositoryImpl
) : FlowCollector<List<MemberEntry>> {
    override suspend fun emit(value: List<MemberEntry>) {
        downstream.emit(repository.memberLocationMapper.toMemberEntries(memberEntries = value))
    }
}
