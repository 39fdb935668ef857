/*
 * Gets an AccountPreferences from Koin on each invoke. It reads from the component's scope when
 * the component is a KoinScopeComponent, and from the root scope otherwise.
 */
package com.motorola.api.familyhub

import data.AccountPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubDataSourceImplSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent
): () -> AccountPreferences {

    override fun invoke(): AccountPreferences {
        val koin = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return koin.get()
    }
}
