package com.motorola.api.familyhub

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent as b

class ManagedControlImplSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent
) : () -> b8.a_2 {

    // Resolves from the component's own scope when it has one, else from the root scope.
    override fun invoke(): b8.a_2 {
        return (if (component is b) component.m() else component.getKoin().a.b_3).a(null, b8.a_2::class, null)
    }
}
