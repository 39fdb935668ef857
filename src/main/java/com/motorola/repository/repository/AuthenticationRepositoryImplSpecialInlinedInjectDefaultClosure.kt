package com.motorola.repository.repository

import com.motorola.repository.datafetcher.SessionCleaner as SessionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure(private val koinComponent: KoinComponent) : () -> SessionManager {

    // Resolves from the component's own scope when it has one, else from the root scope.
    override fun invoke(): SessionManager {
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }

}
