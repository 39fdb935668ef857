/*
 * Resolves PlayStoreState from Koin, using the holder's scope if it has one and otherwise the root
 * scope, with no qualifier or parameters.
 */
package com.motorola.spaces.bedrock.screentime.monitor

import data.PlayStoreState

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class ScreenTimeMonitorSpecialInlinedInjectDefaultClosure3(private val holder: KoinComponent) : Function0<PlayStoreState> {
    override fun invoke(): PlayStoreState =
        (if (holder is KoinScopeComponent) holder.scope else holder.getKoin().scopeRegistry.rootScope)
            .get(PlayStoreState::class, null, null)
}
