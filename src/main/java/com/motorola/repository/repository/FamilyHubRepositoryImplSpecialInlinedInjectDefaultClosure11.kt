/*
 * On each invoke, picks the owner's own Koin scope when it is a KoinScopeComponent, else the root
 * scope, and returns the ShortcutStateHolder obtained from that scope.
 */
package com.motorola.repository.repository

import na.ShortcutStateHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/** Provide the shortcut state from koin. */
class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure11(
    private val owner: KoinComponent,
) : () -> ShortcutStateHolder {

    override fun invoke(): ShortcutStateHolder =
        (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .a(null, ShortcutStateHolder::class, null)
}
