package com.motorola.api.familyhub

import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent as b

class ManagedControlImplSpecialInlinedInjectDefaultClosure4(
    private val component: KoinComponent
) : () -> DeviceProductInfo {

    // Resolves from the component's own scope when it has one, else from the root scope.
    override fun invoke(): DeviceProductInfo {
        return (if (component is b) component.scope else component.getKoin().scopeRegistry.rootScope).get(DeviceProductInfo::class, null, null)
    }
}
