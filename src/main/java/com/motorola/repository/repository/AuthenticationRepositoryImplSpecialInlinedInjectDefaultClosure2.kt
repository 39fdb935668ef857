package com.motorola.repository.repository

import com.motorola.repository.repository.UrlStore as UrlService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure2(private val koinComponent: KoinComponent) : () -> UrlService {

    // Resolves from the component's own scope when it has one, else from the root scope.
    override fun invoke(): UrlService {
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }

}
