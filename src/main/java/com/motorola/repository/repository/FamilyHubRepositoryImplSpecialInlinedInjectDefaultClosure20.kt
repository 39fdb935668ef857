/*
 * Resolves an AccountClient from Koin on every invocation and does not remember an earlier result.
 */
package com.motorola.repository.repository

import na.AccountClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure20(val component: KoinComponent) :
  Function0<AccountClient> {
  override fun invoke(): AccountClient {
    // If the component is scoped, resolution starts in its own scope; otherwise it starts in the
    // root scope.
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<AccountClient>(null, null)
  }
}
