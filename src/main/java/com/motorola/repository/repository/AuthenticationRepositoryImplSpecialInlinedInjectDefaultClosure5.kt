package com.motorola.repository.repository

import com.motorola.repository.repository.AccountRequest as SpaceMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure5(private val koinComponent: KoinComponent) : () -> SpaceMapper {

    // Resolves from the component's own scope when it has one, else from the root scope.
    override fun invoke(): SpaceMapper {
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }

}
