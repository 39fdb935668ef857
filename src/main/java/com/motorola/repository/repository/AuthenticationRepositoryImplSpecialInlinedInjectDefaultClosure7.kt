package com.motorola.repository.repository

import com.motorola.repository.repository.InviteRequest as AccountMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure7(private val koinComponent: KoinComponent) : () -> AccountMapper {

    // Resolves from the component's own scope when it has one, else from the root scope.
    override fun invoke(): AccountMapper {
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }

}
