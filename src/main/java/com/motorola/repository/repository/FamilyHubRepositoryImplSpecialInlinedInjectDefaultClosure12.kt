package com.motorola.repository.repository

import u9.DeviceMapper
import xl.KoinComponent
import xl.KoinScopeComponent

/** Provide the device mapper injected by koin. */
class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure12(
    private val owner: KoinComponent,
) : () -> DeviceMapper {

    override fun invoke(): DeviceMapper =
        (if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .a(null, DeviceMapper::class, null)
}
