package com.motorola.api.familyhub

import data.LocalCache
import xl.KoinComponent
import xl.KoinScopeComponent

class FamilyHubDataSourceImplSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent
): () -> LocalCache {

    override fun invoke(): LocalCache {
        val koin = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return koin.get()
    }
}
