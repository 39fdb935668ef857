/*
 * Provides a RemoteManagedAppSource from Koin when invoked, so the lookup happens only when the
 * value is requested.
 */
package com.motorola.repository.repository

import u9.RemoteManagedAppSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure21(val component: KoinComponent) :
  Function0<RemoteManagedAppSource> {
  override fun invoke(): RemoteManagedAppSource {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // Passing null for the qualifier and the parameters asks for the default, unnamed
    // RemoteManagedAppSource binding.
    return scope.get<RemoteManagedAppSource>(null, null)
  }
}
