/*
 * Supplies a FamilyHubApi by resolving it from Koin whenever invoke runs, not when the closure is
 * constructed.
 */
package com.motorola.repository.repository

import com.motorola.repository.datafetcher.FamilyHubApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure23(val component: KoinComponent) :
  Function0<FamilyHubApi> {
  override fun invoke(): FamilyHubApi {
    val scope = if (component is KoinScopeComponent) {
      (component as KoinScopeComponent).scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // Koin's get throws when no FamilyHubApi definition is reachable from the chosen scope.
    return scope.get<FamilyHubApi>(null, null)
  }
}
