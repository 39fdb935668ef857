/*
 * On each invoke, picks the owner's own Koin scope when it is a KoinScopeComponent, else the root
 * scope, and returns the RecommendedAppMapper obtained from it; this class caches nothing.
 */
package com.motorola.repository.repository

import u9.RecommendedAppMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/** Provide the recommended app mapper injected by koin. */
class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure13(
    private val owner: KoinComponent,
) : () -> RecommendedAppMapper {

    override fun invoke(): RecommendedAppMapper =
        (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .a(null, RecommendedAppMapper::class, null)
}
