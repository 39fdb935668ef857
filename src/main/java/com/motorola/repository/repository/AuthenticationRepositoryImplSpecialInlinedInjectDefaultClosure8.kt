package com.motorola.repository.repository

import com.motorola.repository.repository.SignUpValidator as UserPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure8(private val koinComponent: KoinComponent) : () -> UserPreferences {

    // Resolves from the component's own scope when it has one, else from the root scope.
    override fun invoke(): UserPreferences {
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }

}
