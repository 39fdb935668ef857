/*
 * Builds a RemoteFamilySource on demand by asking Koin for it each time invoke runs; the closure
 * keeps no instance of its own.
 */
package com.motorola.repository.repository

import u9.RemoteFamilySource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure15(val component: KoinComponent) :
  Function0<RemoteFamilySource> {
  override fun invoke(): RemoteFamilySource {
    // A component with its own Koin scope resolves from that scope; any other component falls back
    // to the root scope.
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<RemoteFamilySource>(null, null)
  }
}
