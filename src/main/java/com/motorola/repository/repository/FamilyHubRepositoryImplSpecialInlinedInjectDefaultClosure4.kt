/*
 * Supplies a ScreenTimeRepository by asking Koin for it on each invocation, without caching the
 * instance.
 */
package com.motorola.repository.repository

import p9.ScreenTimeRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure4(val component: KoinComponent) :
  Function0<ScreenTimeRepository> {
  override fun invoke(): ScreenTimeRepository {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // Koin's get throws when no ScreenTimeRepository definition can be reached from the chosen
    // scope.
    return scope.get<ScreenTimeRepository>(null, null)
  }
}
