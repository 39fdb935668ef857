/*
 * Looks up a TokenStore in Koin each time invoke is called, so no resolved instance is stored in
 * the closure.
 */
package com.motorola.repository.repository

import com.motorola.repository.repository.TokenStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure2(val component: KoinComponent) :
  Function0<TokenStore> {
  override fun invoke(): TokenStore {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // This is the unqualified lookup: no named qualifier and no parameters reach the definition.
    return scope.get<TokenStore>(null, null)
  }
}
