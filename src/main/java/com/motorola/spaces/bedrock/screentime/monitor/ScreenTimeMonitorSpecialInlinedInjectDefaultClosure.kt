/*
 * Resolves ScreenTimeService from Koin with no qualifier or parameters. A holder with its own
 * scope resolves from that scope; any other holder resolves from the root scope.
 */
package com.motorola.spaces.bedrock.screentime.monitor

import com.motorola.spaces.bedrock.screentime.monitor.ScreenTimeService

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class ScreenTimeMonitorSpecialInlinedInjectDefaultClosure(private val holder: KoinComponent) : Function0<ScreenTimeService> {
    override fun invoke(): ScreenTimeService =
        (if (holder is KoinScopeComponent) holder.scope else holder.getKoin().scopeRegistry.rootScope)
            .get(ScreenTimeService::class, null, null)
}
