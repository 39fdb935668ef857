package com.motorola.api.familyhub

import data.PairingPreferences
import xl.KoinComponent
import xl.KoinScopeComponent

class FamilyHubDataSourceImplSpecialInlinedInjectDefaultClosure4(
    private val component: KoinComponent
): () -> PairingPreferences {

    override fun invoke(): PairingPreferences {
        val koin = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return koin.get()
    }
}
