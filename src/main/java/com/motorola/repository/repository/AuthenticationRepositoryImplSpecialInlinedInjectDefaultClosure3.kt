package com.motorola.repository.repository

import com.motorola.repository.repository.AccountRepositoryImpl as FamilyRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure3(private val koinComponent: KoinComponent) : () -> FamilyRepository {

    // Resolves from the component's own scope when it has one, else from the root scope.
    override fun invoke(): FamilyRepository {
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }

}
