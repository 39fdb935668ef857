/*
 * Obtains a DeviceProductInfo from Koin every time it is invoked. A KoinScopeComponent supplies
 * its own scope for the lookup, and any other KoinComponent uses the root scope of its Koin
 * instance.
 */
package com.motorola.api.familyhub

import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubDataSourceImplSpecialInlinedInjectDefaultClosure7(
    private val component: KoinComponent
): () -> DeviceProductInfo {

    override fun invoke(): DeviceProductInfo {
        val koin = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return koin.get()
    }
}
