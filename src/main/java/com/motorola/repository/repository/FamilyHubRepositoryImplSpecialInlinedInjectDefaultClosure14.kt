/*
 * On each invoke, picks the owner's own Koin scope when it is a KoinScopeComponent, else the root
 * scope, and returns the ScreenTimeAppMapper obtained from it; this class caches nothing.
 */
package com.motorola.repository.repository

import p9.ScreenTimeAppMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/** Provide the Screen Time app mapper injected by koin. */
class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure14(
    private val owner: KoinComponent,
) : () -> ScreenTimeAppMapper {

    override fun invoke(): ScreenTimeAppMapper =
        (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .a(null, ScreenTimeAppMapper::class, null)
}
