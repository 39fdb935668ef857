package com.motorola.repository.repository

import com.motorola.repository.datafetcher.LocationFetcher
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class LocationRepositoryImplSpecialInlinedInjectDefaultClosure2(private val koinComponent: KoinComponent) :
    () -> LocationFetcher {
    override fun invoke(): LocationFetcher {
        // Resolve from the component's own scope when it has one, else from the root scope
        val scope = if (koinComponent is KoinScopeComponent) {
            koinComponent.scope
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope
        }
        return scope.get()
    }
}
