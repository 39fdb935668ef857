/*
 * Function object that looks up a CheckinEventHandler through Koin for the wrapped component on
 * each call, with no qualifier, so every call repeats the scope lookup.
 */
package com.motorola.spaces.presentation.ui.createspace.viewmodel

import com.motorola.spaces.manager.core.checkin.CheckinEventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class CreateSpaceViewModelSpecialInlinedInjectDefaultClosure(
    private val component: KoinComponent,
) : () -> CheckinEventHandler {

    /**
     * If Koin has no definition for the type, get throws and the exception reaches the caller.
     */
    override fun invoke(): CheckinEventHandler {
        // Scoped components resolve from their own scope, others from the root scope
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<CheckinEventHandler>(CheckinEventHandler::class, null)
    }
}
