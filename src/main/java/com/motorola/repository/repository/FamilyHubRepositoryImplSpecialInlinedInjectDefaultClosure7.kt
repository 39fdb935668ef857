/*
 * Provides a ScreenTimeStore by looking it up in Koin on every invocation; no earlier result is
 * kept.
 */
package com.motorola.repository.repository

import p9.ScreenTimeStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure7(val component: KoinComponent) :
  Function0<ScreenTimeStore> {
  override fun invoke(): ScreenTimeStore {
    // A component with its own scope resolves there, and any other component uses the root scope.
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<ScreenTimeStore>(null, null)
  }
}
