package com.motorola.repository.repository

import com.motorola.repository.repository.FederatedRequest as MemberMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure6(private val koinComponent: KoinComponent) : () -> MemberMapper {

    // Resolves from the component's own scope when it has one, else from the root scope.
    override fun invoke(): MemberMapper {
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }

}
