/*
 * Collector that maps each nullable family member to account info with the repository's mapper and
 * forwards the result downstream.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.FamilyMember

import com.motorola.spaces.domain.model.AccountInfo

import kotlinx.coroutines.flow.FlowCollector

/**
 * FamilyHubRepositoryImplGetFamilyMemberFlowInlinedMapClosure 的 Collector, 用于转换数据对象
 */
internal class FamilyMemberFlowCollector(
    private val collector: FlowCollector<AccountInfo?>,
    private val repository: FamilyHubRepositoryImpl,
) : FlowCollector<FamilyMember?> {

    override suspend fun emit(value: FamilyMember?) {
        // The mapper is called only for a non-null member, and null is forwarded as null.
        val converted = value?.let { repository.familyMapper.toAccountInfo(it) }
        collector.emit(converted)
    }
}
