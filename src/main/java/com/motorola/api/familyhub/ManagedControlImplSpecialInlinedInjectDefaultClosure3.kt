package com.motorola.api.familyhub

import a8.o_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent as b

class ManagedControlImplSpecialInlinedInjectDefaultClosure3(
    private val component: KoinComponent
) : () -> o_2 {

    // Resolves from the component's own scope when it has one, else from the root scope.
    override fun invoke(): o_2 {
        return (if (component is b) component.m() else component.getKoin().a.b_3).a(null, o_2::class, null)
    }
}
