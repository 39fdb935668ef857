/*
 * On each invoke, picks the owner's own Koin scope when it is a KoinScopeComponent, else the root
 * scope, and gets a FamilyMapper from it with no qualifier or parameters.
 */
package com.motorola.repository.repository

import com.motorola.repository.repository.FamilyMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/** Provide the Family mapper injected by koin. */
class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure10(
    private val owner: KoinComponent,
) : () -> FamilyMapper {

    override fun invoke(): FamilyMapper =
        (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .get(FamilyMapper::class, null, null)
}
