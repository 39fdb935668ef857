/*
 * Provides a SessionCleaner by looking it up in Koin when invoked, not when this closure is built.
 */
package com.motorola.repository.repository

import com.motorola.repository.datafetcher.SessionCleaner
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure19(val component: KoinComponent) :
  Function0<SessionCleaner> {
  override fun invoke(): SessionCleaner {
    // A scoped component takes precedence; otherwise the root scope of the component's Koin
    // instance is searched.
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<SessionCleaner>(null, null)
  }
}
