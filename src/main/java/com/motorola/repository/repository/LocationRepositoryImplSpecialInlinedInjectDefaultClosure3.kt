package com.motorola.repository.repository

import com.motorola.database.datasource.MemberLocationDataSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class LocationRepositoryImplSpecialInlinedInjectDefaultClosure3(
    private val koinComponent: KoinComponent
) : () -> MemberLocationDataSource {
    override fun invoke(): MemberLocationDataSource {
        // Resolve from the component's own scope when it has one, else from the root scope
        val scope = if (koinComponent is KoinScopeComponent) {
            koinComponent.scope
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope
        }
        return scope.get()
    }
}
