package com.motorola.api.familyhub

import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import xl.KoinComponent
import xl.KoinScopeComponent

class FamilyHubDataSourceImplSpecialInlinedInjectDefaultClosure7(
    private val component: KoinComponent
): () -> DeviceProductInfo {

    override fun invoke(): DeviceProductInfo {
        val koin = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return koin.get()
    }
}
