package com.motorola.repository.repository

import com.motorola.repository.repository.TokenStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure4(private val koinComponent: KoinComponent) : () -> TokenStore {

    // Resolves from the component's own scope when it has one, else from the root scope.
    override fun invoke(): TokenStore {
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }

}
