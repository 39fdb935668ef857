package com.motorola.repository.repository

import u9.RecommendedAppMapper
import xl.KoinComponent
import xl.KoinScopeComponent

/** Provide the recommended app mapper injected by koin. */
class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure13(
    private val owner: KoinComponent,
) : () -> RecommendedAppMapper {

    override fun invoke(): RecommendedAppMapper =
        (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .a(null, RecommendedAppMapper::class, null)
}
