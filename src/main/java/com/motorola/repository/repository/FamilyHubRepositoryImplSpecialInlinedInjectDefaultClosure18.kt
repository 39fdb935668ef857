/*
 * Fetches a DeviceStore from Koin on each invocation and holds no instance itself.
 */
package com.motorola.repository.repository

import p9.DeviceStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure18(val component: KoinComponent) :
  Function0<DeviceStore> {
  override fun invoke(): DeviceStore {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // Koin's get throws when no DeviceStore definition is reachable from the chosen scope.
    return scope.get<DeviceStore>(null, null)
  }
}
