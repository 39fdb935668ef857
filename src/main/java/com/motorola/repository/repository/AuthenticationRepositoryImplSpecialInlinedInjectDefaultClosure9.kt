package com.motorola.repository.repository

import com.motorola.repository.repository.InviteService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure9(private val koinComponent: KoinComponent) : () -> InviteService {

    // Resolves from the component's own scope when it has one, else from the root scope.
    override fun invoke(): InviteService {
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }

}
