/*
 * Provides a ProvisionedDeviceStore from Koin each time invoke runs; the closure stores nothing
 * besides the component it was built with.
 */
package com.motorola.repository.repository

import com.motorola.repository.repository.ProvisionedDeviceStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure26(val component: KoinComponent) :
  Function0<ProvisionedDeviceStore> {
  override fun invoke(): ProvisionedDeviceStore {
    // Scoped components resolve from their own scope, and every other component resolves from the
    // root scope.
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<ProvisionedDeviceStore>(null, null)
  }
}
