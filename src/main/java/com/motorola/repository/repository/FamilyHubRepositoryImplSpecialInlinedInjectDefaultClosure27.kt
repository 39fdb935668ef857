/*
 * Looks up a ManagedDevicesRepository in Koin on every invocation and never keeps the result, so
 * each call repeats the lookup.
 */
package com.motorola.repository.repository

import com.motorola.spaces.domain.repository.ManagedDevicesRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure27(val component: KoinComponent) :
  Function0<ManagedDevicesRepository> {
  override fun invoke(): ManagedDevicesRepository {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // The null qualifier and null parameters select the unnamed binding; Koin throws when that
    // binding is missing.
    return scope.get<ManagedDevicesRepository>(null, null)
  }
}
