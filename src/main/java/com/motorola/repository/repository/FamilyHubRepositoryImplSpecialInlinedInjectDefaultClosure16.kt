/*
 * Supplies a LocalFamilyStore when invoked, resolving it from Koin on every call instead of
 * holding a reference.
 */
package com.motorola.repository.repository

import p9.LocalFamilyStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure16(val component: KoinComponent) :
  Function0<LocalFamilyStore> {
  override fun invoke(): LocalFamilyStore {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // The null qualifier and null parameters select the unnamed LocalFamilyStore definition, with
    // nothing passed to its factory.
    return scope.get<LocalFamilyStore>(null, null)
  }
}
