/*
 * Resolves a ScreenTimeCache from Koin when invoked. It uses the component's own scope if it is a
 * KoinScopeComponent, and otherwise the root scope of its Koin instance.
 */
package com.motorola.repository.repository

import cache.ScreenTimeCache
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class ManagedScreenTimeRepositoryImplSpecialInlinedInjectDefaultClosure(
    private val koinComponent: KoinComponent
) : () -> ScreenTimeCache {

    override fun invoke(): ScreenTimeCache {
        val scope = if (koinComponent is KoinScopeComponent) {
            koinComponent.scope
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope
        }

        return scope.get<ScreenTimeCache>()
    }
}
