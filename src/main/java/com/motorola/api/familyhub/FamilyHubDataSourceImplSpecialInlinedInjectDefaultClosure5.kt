/*
 * Fetches a LocationPreferences from Koin each time it is invoked. It picks the component's scope
 * when the component is a KoinScopeComponent, and the root scope in every other case.
 */
package com.motorola.api.familyhub

import data.LocationPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubDataSourceImplSpecialInlinedInjectDefaultClosure5(
    private val component: KoinComponent
): () -> LocationPreferences {

    override fun invoke(): LocationPreferences {
        val koin = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return koin.get()
    }
}
