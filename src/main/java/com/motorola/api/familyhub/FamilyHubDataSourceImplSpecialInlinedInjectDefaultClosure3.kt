package com.motorola.api.familyhub

import data.AccountPreferences
import xl.KoinComponent
import xl.KoinScopeComponent

class FamilyHubDataSourceImplSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent
): () -> AccountPreferences {

    override fun invoke(): AccountPreferences {
        val koin = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return koin.get()
    }
}
