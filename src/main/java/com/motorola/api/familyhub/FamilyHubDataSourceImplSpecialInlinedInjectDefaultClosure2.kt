/*
 * Looks up a LocalCache from Koin on every invoke. The component's own scope is used if the
 * component is a KoinScopeComponent, otherwise the root scope.
 */
package com.motorola.api.familyhub

import data.LocalCache
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubDataSourceImplSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent
): () -> LocalCache {

    override fun invoke(): LocalCache {
        val koin = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return koin.get()
    }
}
