/*
 * Resolves a PairingPreferences through Koin on every invoke. The lookup uses the component's own
 * scope for a KoinScopeComponent and falls back to the root scope for any other component.
 */
package com.motorola.api.familyhub

import data.PairingPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubDataSourceImplSpecialInlinedInjectDefaultClosure4(
    private val component: KoinComponent
): () -> PairingPreferences {

    override fun invoke(): PairingPreferences {
        val koin = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return koin.get()
    }
}
