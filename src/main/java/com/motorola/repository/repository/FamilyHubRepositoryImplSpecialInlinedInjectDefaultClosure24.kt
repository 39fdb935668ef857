/*
 * Fetches an ApiDispatcher from Koin on each invocation and keeps no copy between calls.
 */
package com.motorola.repository.repository

import eb.ApiDispatcher
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure24(val component: KoinComponent) :
  Function0<ApiDispatcher> {
  override fun invoke(): ApiDispatcher {
    // The lookup starts in the component's own scope when it has one, or in the root scope when it
    // does not.
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<ApiDispatcher>(null, null)
  }
}
