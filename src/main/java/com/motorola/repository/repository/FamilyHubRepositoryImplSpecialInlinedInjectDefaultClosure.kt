/*
 * On each invoke, picks the owner's own Koin scope when it is a KoinScopeComponent, else the root
 * scope, and returns the PINRecoveryState obtained from that scope.
 */
package com.motorola.repository.repository

import p9.PINRecoveryState
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/** Provide the current pin recovery state injected by koin. */
class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure(
    private val owner: KoinComponent,
) : () -> PINRecoveryState {

    override fun invoke(): PINRecoveryState =
        (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .a(null, PINRecoveryState::class, null)
}
