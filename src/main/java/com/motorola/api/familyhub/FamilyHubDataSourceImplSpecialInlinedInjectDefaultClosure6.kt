/*
 * Resolves an AppPolicyRepository from Koin on each invoke. The lookup goes through the
 * component's own scope if it is a KoinScopeComponent, and through the root scope otherwise.
 */
package com.motorola.api.familyhub

import data.AppPolicyRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubDataSourceImplSpecialInlinedInjectDefaultClosure6(
    private val component: KoinComponent
): () -> AppPolicyRepository {

    override fun invoke(): AppPolicyRepository {
        val koin = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return koin.get()
    }
}
