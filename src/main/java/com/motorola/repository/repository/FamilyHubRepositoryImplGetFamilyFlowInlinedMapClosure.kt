/*
 * Turns a flow of family member lists into a flow of account info lists. Each emitted list passes
 * through FamilyListFlowCollector, which converts it with the repository's family mapper.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.FamilyMember

import com.motorola.spaces.domain.model.AccountInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将 Flow<List<FamilyMember>> 类型转化为 Flow<List<AccountInfo>> 类型上游数据
 * @param upstream 待转换的上游数据，Flow<List<FamilyMember>> 类型
 * @param repository 主仓库实例，用于数据对象转换
 */
internal class FamilyHubRepositoryImplGetFamilyFlowInlinedMapClosure(
    private val upstream: Flow<List<FamilyMember>>,
    private val repository: FamilyHubRepositoryImpl,
) : Flow<List<AccountInfo>> {
    override suspend fun collect(collector: FlowCollector<List<AccountInfo>>) {
        // Each call to collect collects upstream again and wraps the downstream collector, so
        // every list is converted before it reaches the downstream collector.
        upstream.collect(FamilyListFlowCollector(collector, repository))
    }
}
