/*
 * Resolves a RemoteSettings from Koin each time it is invoked. It uses the component's own scope
 * when the component is a KoinScopeComponent, and the root scope otherwise.
 */
package com.motorola.api.familyhub

import data.RemoteSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubDataSourceImplSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent
): () -> RemoteSettings {

    override fun invoke(): RemoteSettings {
        val koin = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return koin.get()
    }
}
