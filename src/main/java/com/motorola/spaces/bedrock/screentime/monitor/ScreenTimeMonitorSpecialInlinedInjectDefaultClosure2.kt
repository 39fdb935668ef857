/*
 * Resolves PackagesProvider from Koin without qualifier or parameters, using the holder's own
 * scope when it is a scope component and otherwise the root scope.
 */
package com.motorola.spaces.bedrock.screentime.monitor

import com.motorola.spaces.core.providers.PackagesProvider

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class ScreenTimeMonitorSpecialInlinedInjectDefaultClosure2(private val holder: KoinComponent) : Function0<PackagesProvider> {
    override fun invoke(): PackagesProvider =
        (if (holder is KoinScopeComponent) holder.scope else holder.getKoin().scopeRegistry.rootScope)
            .get(PackagesProvider::class, null, null)
}
