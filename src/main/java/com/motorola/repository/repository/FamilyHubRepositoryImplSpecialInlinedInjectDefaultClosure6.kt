/*
 * Resolves a RestrictionStore through Koin when invoked, so nothing is looked up until the store
 * is first needed.
 */
package com.motorola.repository.repository

import p9.RestrictionStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure6(val component: KoinComponent) :
  Function0<RestrictionStore> {
  override fun invoke(): RestrictionStore {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // The call asks for the default RestrictionStore binding, with no qualifier and no parameters.
    return scope.get<RestrictionStore>(null, null)
  }
}
