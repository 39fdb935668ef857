package com.motorola.repository.repository

import com.motorola.repository.repository.MemberLocationMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class LocationRepositoryImplSpecialInlinedInjectDefaultClosure(
    private val koinComponent: KoinComponent
) : () -> MemberLocationMapper {
    override fun invoke(): MemberLocationMapper {
        // Resolve from the component's own scope when it has one, else from the root scope
        val scope = if (koinComponent is KoinScopeComponent) {
            koinComponent.scope
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope
        }
        return scope.get()
    }
}
