package com.motorola.api.familyhub

import data.LocationPreferences
import xl.KoinComponent
import xl.KoinScopeComponent

class FamilyHubDataSourceImplSpecialInlinedInjectDefaultClosure5(
    private val component: KoinComponent
): () -> LocationPreferences {

    override fun invoke(): LocationPreferences {
        val koin = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return koin.get()
    }
}
