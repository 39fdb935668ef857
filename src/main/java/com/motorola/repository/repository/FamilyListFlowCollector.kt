/*
 * Collector that converts each family member list it receives into account info with the
 * repository's mapper, then forwards the result downstream.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.FamilyMember

import com.motorola.spaces.domain.model.AccountInfo

import kotlinx.coroutines.flow.FlowCollector

/**
 * FamilyHubRepositoryImplGetFamilyFlowInlinedMapClosure 的 Collector，用于转换数据对象
 */
internal class FamilyListFlowCollector(
    private val collector: FlowCollector<List<AccountInfo>>,
    private val repository: FamilyHubRepositoryImpl,
) : FlowCollector<List<FamilyMember>> {

    override suspend fun emit(value: List<FamilyMember>) {
        // The conversion runs on every emission, so an empty list still goes to the mapper and its
        // result is forwarded.
        val convertedValue = repository.familyMapper.toAccountInfoList(value)
        collector.emit(convertedValue)
    }
}
