/*
 * Resolves a RemoteScreenTimeSource from Koin each time invoke runs, so the lookup happens only
 * when the source is first needed.
 */
package com.motorola.repository.repository

import u9.RemoteScreenTimeSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure8(val component: KoinComponent) :
  Function0<RemoteScreenTimeSource> {
  override fun invoke(): RemoteScreenTimeSource {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // Koin throws if no unqualified RemoteScreenTimeSource binding is reachable from the chosen
    // scope.
    return scope.get<RemoteScreenTimeSource>(null, null)
  }
}
