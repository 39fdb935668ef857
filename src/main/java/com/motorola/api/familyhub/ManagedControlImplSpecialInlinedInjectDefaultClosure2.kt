package com.motorola.api.familyhub

import a8.m_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent as b

class ManagedControlImplSpecialInlinedInjectDefaultClosure2(
    private val component: KoinComponent
) : () -> m_2 {

    // Resolves from the component's own scope when it has one, else from the root scope.
    override fun invoke(): m_2 {
        return (if (component is b) component.m() else component.getKoin().a.b_3).a(null, m_2::class, null)
    }
}
