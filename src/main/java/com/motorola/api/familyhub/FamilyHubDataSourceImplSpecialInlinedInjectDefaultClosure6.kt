package com.motorola.api.familyhub

import data.AppPolicyRepository
import xl.KoinComponent
import xl.KoinScopeComponent

class FamilyHubDataSourceImplSpecialInlinedInjectDefaultClosure6(
    private val component: KoinComponent
): () -> AppPolicyRepository {

    override fun invoke(): AppPolicyRepository {
        val koin = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return koin.get()
    }
}
