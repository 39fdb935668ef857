/*
 * Resolves a ManagedAppRepository from Koin whenever invoke is called, delaying the lookup until
 * the repository is first needed.
 */
package com.motorola.repository.repository

import com.motorola.repository.repository.ManagedAppRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure3(val component: KoinComponent) :
  Function0<ManagedAppRepository> {
  override fun invoke(): ManagedAppRepository {
    // If the component is a KoinScopeComponent its own scope is used; otherwise the root scope of
    // its Koin instance is used.
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get<ManagedAppRepository>(null, null)
  }
}
