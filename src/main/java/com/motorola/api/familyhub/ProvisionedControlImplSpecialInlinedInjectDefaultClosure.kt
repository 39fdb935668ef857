package com.motorola.api.familyhub

import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

// Resolves DeviceProductInfo from the component's own scope, or from the root scope otherwise.
class ProvisionedControlImplSpecialInlinedInjectDefaultClosure(private val component: KoinComponent) :
    Function0<DeviceProductInfo> {
    override fun invoke(): DeviceProductInfo {
        return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope).get<DeviceProductInfo>()
    }
}
