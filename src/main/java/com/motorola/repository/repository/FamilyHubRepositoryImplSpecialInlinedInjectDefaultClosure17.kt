/*
 * Resolves a PairingStore from Koin whenever invoke runs, so the lookup waits until the value is
 * first needed.
 */
package com.motorola.repository.repository

import com.motorola.repository.api.interceptor.session.PairingStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure17(val component: KoinComponent) :
  Function0<PairingStore> {
  override fun invoke(): PairingStore {
    // The scope check decides where lookup starts: the component's own scope if it has one,
    // otherwise the root scope.
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<PairingStore>(null, null)
  }
}
