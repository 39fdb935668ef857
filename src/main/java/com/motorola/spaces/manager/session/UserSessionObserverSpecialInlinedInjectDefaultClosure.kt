/*
 * Looks up a SessionStore in the given component's Koin container on each call; Koin throws if
 * none is defined.
 */
package com.motorola.spaces.manager.session

import com.motorola.motoaccount.sdk.session.SessionStore
import org.koin.core.component.KoinComponent

class UserSessionObserverSpecialInlinedInjectDefaultClosure(
    private val koinComponent: KoinComponent,
) : () -> SessionStore {
    override fun invoke(): SessionStore = koinComponent.getKoin().get()
}
