/*
 * Fetches a RemoteAppSource from Koin on each call to invoke, without caching it in the closure.
 */
package com.motorola.repository.repository

import u9.RemoteAppSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure9(val component: KoinComponent) :
  Function0<RemoteAppSource> {
  override fun invoke(): RemoteAppSource {
    // The lookup uses the component's own scope when it has one, and falls back to the root scope
    // otherwise.
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<RemoteAppSource>(null, null)
  }
}
