/*
 * Looks up a RemoteUseCase in the given component's Koin container on each call; Koin throws if
 * none is defined.
 */
package com.motorola.spaces.manager.session

import com.motorola.spaces.domain.usecase.remote.RemoteUseCase
import org.koin.core.component.KoinComponent

class UserSessionObserverSpecialInlinedInjectDefaultClosure2(
    private val koinComponent: KoinComponent,
) : () -> RemoteUseCase {
    override fun invoke(): RemoteUseCase = koinComponent.getKoin().get()
}
