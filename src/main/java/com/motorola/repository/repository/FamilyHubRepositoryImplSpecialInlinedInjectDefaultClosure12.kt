/*
 * On each invoke, picks the owner's own Koin scope when it is a KoinScopeComponent, else the root
 * scope, and gets a DeviceMapper from it with no qualifier or parameters.
 */
package com.motorola.repository.repository

import com.motorola.api.familyhub.mapper.DeviceMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/** Provide the device mapper injected by koin. */
class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure12(
    private val owner: KoinComponent,
) : () -> DeviceMapper {

    override fun invoke(): DeviceMapper =
        (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .get(DeviceMapper::class, null, null)
}
