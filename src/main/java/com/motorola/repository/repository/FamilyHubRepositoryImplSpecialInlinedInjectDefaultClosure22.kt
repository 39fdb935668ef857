/*
 * Resolves a ReservedService from Koin on each call to invoke, without caching it.
 */
package com.motorola.repository.repository

import u9.ReservedService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure22(val component: KoinComponent) :
  Function0<ReservedService> {
  override fun invoke(): ReservedService {
    // The lookup uses the component's own scope when it has one, and the root scope otherwise.
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<ReservedService>(null, null)
  }
}
